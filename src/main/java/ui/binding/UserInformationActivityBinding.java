/*
 * Abstract data binding for the user-information screen, with no view fields and a single
 * UserInformationVm variable. The generated subclass implements setViewModel. The static factories
 * obtain it through DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.UserInformationVm;

public abstract class UserInformationActivityBinding extends ViewDataBinding {
    /**
     * Null until assigned, so getViewModel can return null before setViewModel runs.
     */
    public UserInformationVm mViewModel;

    public UserInformationActivityBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        // Passes the arguments on in the base class's order: component, root, then field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(UserInformationVm viewModel);

    public UserInformationVm getViewModel() {
        return mViewModel;
    }


    public static UserInformationActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast requires this layout id to map to a subclass of this type. attachToRoot decides
        // whether the view is added to root.
        return ((UserInformationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_user_information, root, attachToRoot, component));
    }

    public static UserInformationActivityBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is given, so the caller must attach the returned root, and no parent layout
        // params are applied.
        return ((UserInformationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_user_information, null, false, component));
    }

    public static UserInformationActivityBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds an already inflated view of this layout instead of inflating a new one.
        return ((UserInformationActivityBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_user_information));
    }
}
