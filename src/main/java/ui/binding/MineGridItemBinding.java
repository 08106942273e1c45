/*
 * Typed binding for the app_binder_mine_grid_item layout with one variable, a CommonResourceData
 * item. The abstract setItem is implemented by MineGridItemBindingImpl, which fills an image and a
 * title from the item. The static factories inflate or bind through the default
 * DataBindingComponent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

public abstract class MineGridItemBinding extends ViewDataBinding {
    public CommonResourceData mItem;

    /**
     * Unlike the other bindings here, the local field count is passed in by the caller;
     * MineGridItemBindingImpl passes 0.
     */
    public MineGridItemBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(CommonResourceData item);

    public CommonResourceData getItem() {
        return mItem;
    }


    public static MineGridItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The result is cast, so the mapper must map this layout to this type.
        return (MineGridItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_grid_item, root, attachToRoot, component);
    }

    public static MineGridItemBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MineGridItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_grid_item, null, false, component);
    }

    /**
     * Binds an existing view of the layout instead of inflating one.
     */
    public static MineGridItemBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MineGridItemBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_mine_grid_item);
    }
}
