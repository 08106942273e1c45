/*
 * Concrete binding for BaseDataBinding with no variables and no observed fields. A single 64-bit
 * dirty mask, guarded by the instance lock, records pending work: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 * The public constructor maps one view from the root and finishes its setup by invalidating.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class BaseDataBindingImpl extends BaseDataBinding  {

    public long mDirtyFlags = 0;

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so any variable set through this generic path is reported as
        // not handled.
        return false;
    }

    /**
     * Lets data binding know if there are any pending changes, that are not flushed to the UI yet.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the mask is all a flush has to do.
            mDirtyFlags = 0;
        }
    }

    /**
     * Marks the bindings dirty and requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * No observed fields, so a field change never needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int variableId, Object object, int fieldId) {
        return false;
    }

    public BaseDataBindingImpl(Object _bindingComponent, int _localFieldCount, View root_) {
        super(_bindingComponent, _localFieldCount, root_);
    }

    public BaseDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot, which the private constructor reads as bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private BaseDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, 0, root);
        // -1L marks every field dirty. The root's layout tag is then cleared once it has been
        // checked.
        mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
