/*
 * Abstract data binding for the commemorate background item layout, carrying one BackgroundItem
 * variable. The static factories create the generated subclass through DataBindingUtil's default
 * component. That subclass's setItem stores the item and schedules the rebind that applies it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import app.diary.BackgroundBinder;

public abstract class CommemorateBgBinding extends ViewDataBinding {
    /**
     * Null until assigned, so getItem can return null before setItem runs.
     */
    public BackgroundBinder.BackgroundItem mItem;

    public CommemorateBgBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        // The arguments are passed on in the base class's order: component, root, then the local
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(BackgroundBinder.BackgroundItem item);

    public BackgroundBinder.BackgroundItem getItem() {
        return mItem;
    }


    public static CommemorateBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Casts to this type, so the layout id must map to a subclass of it. attachToRoot decides
        // whether the view is added to root.
        return ((CommemorateBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_commemorate_bg, root, attachToRoot, component));
    }

    public static CommemorateBgBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return ((CommemorateBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_commemorate_bg, null, false, component));
    }

    public static CommemorateBgBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds a view already inflated from this layout rather than inflating a new one.
        return ((CommemorateBgBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_commemorate_bg));
    }
}
