package app.databinding;

import android.view.View;

public final class BaseDataBindingImpl extends BaseDataBinding  {

    public long mDirtyFlags = 0;

    /**
     * Lets data binding know if there are any pending changes, that are not flushed to the UI yet.
     */
    @Override
    public final boolean H() {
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
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Marks the bindings dirty and requests a rebind.
     */
    @Override
    public final void J() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        R();
    }

    /**
     * No observed fields, so a field change never needs a rebind.
     */
    @Override
    public final boolean P(int variableId, int fieldId, Object object) {
        return false;
    }

    public BaseDataBindingImpl(Object _bindingComponent, int _localFieldCount, View root_) {
        super(_bindingComponent, _localFieldCount, root_);
    }

}
