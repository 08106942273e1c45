/*
 * Fills the constellation fortune description layout, which has five text views and an indicator
 * view. The pass sets the indicator's visibility and gives the second description a status
 * background chosen from a boolean, then writes every text view. Both booleans come from unboxing
 * null, which yields false, so each pass hides the indicator and picks the bad-status drawable.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds no variables; the 0x2 bit from invalidateAll() drives every pass, and every description text is
 * written as null.
 */
public final class ConstellationFortuneBindingImpl extends ConstellationFortuneDescBinding {

    /**
     * invalidateAll() in the constructor overwrites this -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public ConstellationFortuneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root, the five description views and the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ConstellationFortuneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order. Slot 5 becomes descView1, and slots 2, 3, 4 and 1 become
        // descView2 to descView5.
        super(bindingComponent, root, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Assigned after super because the indicator field is declared here, not in the parent
        // class.
        this.indicatorView = (View) bindings[6];
        this.indicatorView.setTag(null);
        this.descView1.setTag(null);
        this.descView2.setTag(null);
        this.descView3.setTag(null);
        this.descView4.setTag(null);
        this.descView5.setTag(null);
        setRootTag(root);

        // Requests the only pass this binding has, because no setter exists to trigger one.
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
            // This is the single bit used here. Assigning it replaces the constructor's -1, so
            // hasPendingBindings stays true until the pass runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final View indicatorView;

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen under the lock, so a repeated invalidateAll during the
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean indicatorVisible = false;
        Drawable statusBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null Boolean into false, so indicatorVisible and isGood are both
            // false here.
            indicatorVisible = ViewDataBinding.safeUnbox((Boolean) null);
            boolean isGood = ViewDataBinding.safeUnbox((Boolean) null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (isGood) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The drawable is loaded with descView2's context, so theme attributes resolve for
            // that view. With isGood false, the bad-status shape is chosen.
            statusBackground = AppCompatResources.getDrawable(this.descView2.getContext(), isGood ? R.drawable.app_shape_constellation_status_good : R.drawable.app_shape_constellation_status_bad);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setVisible receives false here and hides the indicator.
            BindingAdapters.setVisible(this.indicatorView, indicatorVisible);
            TextViewBindingAdapter.setText(this.descView1, null);
            this.descView2.setBackground(statusBackground);
            TextViewBindingAdapter.setText(this.descView2, null);
            TextViewBindingAdapter.setText(this.descView3, null);
            TextViewBindingAdapter.setText(this.descView4, null);
            TextViewBindingAdapter.setText(this.descView5, null);
        }
    }
}
