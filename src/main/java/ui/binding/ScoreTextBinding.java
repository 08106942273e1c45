/*
 * Shows two strings in two text views. setFirstValue and setSecondValue store their values and set
 * bits 0x1 and 0x2, invalidateAll sets 0x4, and each then asks for a rebind. executeBindings takes
 * and clears the bits under the lock and writes only the views whose source changed, or both views
 * on a full rebind. Note the crossing: firstValue goes to tvValue and secondValue goes to tvLabel.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ScoreTextBinding extends ConstellationLuckyBinding {

    // views
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView tvValue;
    // variables
    public long mDirtyFlags;

    public ScoreTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                null));
    }

    private ScoreTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, 0, root);
        // invalidateAll at the end of the constructor leaves 0x4 here in place of -1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        tvLabel = (AppCompatTextView) bindings[1];
        tvLabel.setTag(null);
        tvValue = (AppCompatTextView) bindings[2];
        tvValue.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFirstValue(String firstValue) {
        this.mFirstValue = firstValue;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // 34 and 36 are the property ids sent to change listeners for firstValue and secondValue.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void setSecondValue(String secondValue) {
        this.mSecondValue = secondValue;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // firstValue
        String firstValue = null;
        // secondValue
        String secondValue = this.mSecondValue;
        // firstValue
        firstValue = this.mFirstValue;

        // 0x6 covers secondValue (0x2) and full rebind (0x4). Example: setSecondValue alone gives
        // 0x2, which passes this test but fails the 0x5 test, so only the label text is reset.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.tvLabel, secondValue);
        }
        // 0x5 covers firstValue (0x1) and full rebind (0x4), so setFirstValue alone updates only
        // tvValue.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvValue, firstValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): firstValue
        flag 1 (0x2L): secondValue
        flag 2 (0x4L): null
    flag mapping end*/
}
