package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj.heartlandx.ui.widget.PercentHeightBarView;

import text.TextBindingAdapter;

/**
 * Binds no variables, so every pass writes the same fixed values: a 0 percent bar and a null
 * label.
 */
public final class PercentHeightBarBinding extends ConstellationBarBinding {

    public final AppCompatTextView textView;

    public final PercentHeightBarView barView;

    /**
     * J() in the constructor overwrites this -1 with 0x2 before any pass runs.
     */
    public long dirtyFlags = -1;

    public PercentHeightBarBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.M(bindingComponent, root, 3, null, null));
    }

    /**
     * Slots follow the array built with size 3: 0 is the root layout, 1 the bar and 2 the label.
     */
    private PercentHeightBarBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, 0, root);
        ((LinearLayout) bindings[0]).setTag(null);
        barView = (PercentHeightBarView) bindings[1];
        barView.setTag(null);
        textView = (AppCompatTextView) bindings[2];
        textView.setTag(null);
        U(root);

        // Sets the full-rebind bit so the first pass resets both the bar and the label.
        J();
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            barView.setBarPercent(0);
            TextBindingAdapter.setText(this.textView, null);
        }
    }
}
