/*
 * Binds a bar view and a label from the constellation bar layout with no variables. Each pass,
 * whether requested by the constructor or by invalidateAll, sets the bar percent to 0 and clears
 * the label text. The dirty field is only read and replaced under the instance lock, and
 * executeBindings takes and clears it before it touches the views.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.ui.widget.PercentHeightBarView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PercentHeightBarBinding extends ConstellationBarBinding {

    public final AppCompatTextView textView;

    public final PercentHeightBarView barView;

    /**
     * invalidateAll() in the constructor overwrites this -1 with 0x2 before any pass runs.
     */
    public long dirtyFlags = -1;

    public PercentHeightBarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, bar view at 1 and label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PercentHeightBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0, so nothing is observed and onFieldChange below has nothing to report.
        super(bindingComponent, 0, root);
        ((LinearLayout) bindings[0]).setTag(null);
        barView = (PercentHeightBarView) bindings[1];
        barView.setTag(null);
        textView = (AppCompatTextView) bindings[2];
        textView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the single bit this binding uses.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen under the lock, so an invalidateAll during the pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 is non-zero, so both
        // views are reset. A later pass with no new call finds 0 and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            barView.setBarPercent(0);
            // A null text leaves the label empty.
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }
}
