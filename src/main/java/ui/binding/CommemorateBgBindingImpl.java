/*
 * Concrete binding for a background choice item. It loads the item's background URL into a rounded
 * icon, shows a text view when the URL is null or empty, and shows a divider when the item is
 * selected. setItem marks bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 for a
 * full pass. executeBindings reads and clears the bits under the lock before updating the views.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.adapter.ImageBindingAdapters;
import app.diary.BackgroundBinder;

public final class CommemorateBgBindingImpl extends CommemorateBgBinding {
    public final AppCompatImageView iconView;
    public final View dividerView;
    public final AppCompatTextView textView;
    public long mDirtyFlags;

    public CommemorateBgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // the views are mapped before the base constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CommemorateBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means the base class observes no local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, 0, root);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 1 to 3 are filled from the layout's binding tags, since no id map was passed to
        // mapBindings. Each tag is cleared once its view is taken.
        this.iconView = ((AppCompatImageView) bindings[1]);
        this.iconView.setTag(null);
        this.textView = ((AppCompatTextView) bindings[2]);
        this.textView.setTag(null);
        this.dividerView = ((View) bindings[3]);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with 0x2, so the first pass also applies the one-time corner
        // radius.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(BackgroundBinder.BackgroundItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the item change before the rebind is scheduled.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets a concurrent setItem set new bits that
            // trigger another pass instead of being lost.
            mDirtyFlags = 0;
        }
        BackgroundBinder.BackgroundItem item = mItem;
        boolean noImage = false;
        boolean checked = false;
        String bgUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                checked = item.getSelected();
                bgUrl = item.getBgUrl();
            }
            // A null item leaves bgUrl null, so noImage is true and checked is false. For example,
            // a selected item with a null URL shows both the text view and the divider.
            noImage = (bgUrl == null || bgUrl.length() == 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Reached only on a full pass, so the 10f corner radius is set once rather than on
            // every item change.
            BindingAdapters.setRoundCorner(this.iconView, 10f);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadImageOrPlaceholder(this.iconView, bgUrl, null);
            // The text view marks the no-image case and the divider marks selection, so both can
            // be visible at the same time.
            BindingAdapters.setVisible(this.textView, noImage);
            BindingAdapters.setVisible(this.dividerView, checked);
        }
    }
}
