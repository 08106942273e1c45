/*
 * Binding class for the layout base_data_binding_layout: the static bind and inflate methods
 * either attach to an existing view or inflate a new one, always through the default
 * DataBindingComponent. Each casts the result to this type and leaves the concrete work to a
 * subclass such as BaseDataBindingImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fast.R;

public abstract class BaseDataBinding extends ViewDataBinding {

    /**
     * Binds a view that was already inflated from this layout; the cast throws if data binding
     * maps the layout to another binding class.
     */
    public static BaseDataBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (BaseDataBinding) ViewDataBinding.bind(component, view, R.layout.base_data_binding_layout);
    }

    public static BaseDataBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (BaseDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.base_data_binding_layout, root, attachToRoot, component);
    }

    public static BaseDataBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With no parent and no attaching, the caller must add getRoot() to a view tree itself.
        return (BaseDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.base_data_binding_layout, null, false, component);
    }

    /**
     * Takes the field count before the root but hands the two to ViewDataBinding in the reverse
     * order.
     */
    public BaseDataBinding(Object _bindingComponent, int _localFieldCount, View root_) {
        super(_bindingComponent, root_, _localFieldCount);
    }

}
