/*
 * Abstract base for the app_binder_mine_data layout with no views or variables of its own. Its
 * static helpers inflate or bind that layout and cast the result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class MineDataBinding extends ViewDataBinding {

    /**
     * Arguments arrive as component, field count, root and are passed on as component, root, field
     * count, which is the superclass order.
     */
    public MineDataBinding(Object bindingComponent, int localFieldCount, View root) {
        super(bindingComponent, root, localFieldCount);
    }

    public static MineDataBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure data binding is initialised
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates a detached view, so the caller adds the returned binding's root to a parent
        // itself.
        return (MineDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_data, null, false, component);
    }

    public static MineDataBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MineDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_data, container, attachToParent, component);
    }

    public static MineDataBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MineDataBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_mine_data);
    }
}
