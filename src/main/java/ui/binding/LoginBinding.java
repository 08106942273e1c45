/*
 * Abstract binding for the login screen layout. It keeps typed references to the register, login
 * and agreement texts, the account and password fields, the agreement checkbox, the theme bar and
 * the title. It also holds a LoginVm variable whose setter a subclass implements. The static
 * inflate and bind methods return data binding's instance for app_activity_login, cast to this
 * type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.LoginVm;

public abstract class LoginBinding extends ViewDataBinding {
    public final AppCompatTextView tvRegister;
    public final AppCompatTextView tvLogin;
    public final AppCompatTextView tvAgreement;
    public final AppCompatEditText etAccount;
    public final AppCompatEditText etPassword;
    public final CheckBox cbAgree;
    public final AppThemeBar themeBar;
    public final AppCompatTextView tvTitle;
    /**
     * Holds the last value given to setViewModel; getViewModel returns it, and it is null before
     * the first call.
     */
    public LoginVm mViewModel;

    public LoginBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView tvRegister,
            AppCompatTextView tvLogin, AppCompatTextView tvAgreement, AppCompatEditText etAccount,
            AppCompatEditText etPassword, CheckBox cbAgree, AppThemeBar themeBar,
            AppCompatTextView tvTitle) {
        // The 5 reserves five slots for observable fields or LiveData that the subclass can
        // register and watch.
        super(bindingComponent, root, 5);
        this.tvRegister = tvRegister;
        this.tvLogin = tvLogin;
        this.tvAgreement = tvAgreement;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.cbAgree = cbAgree;
        this.themeBar = themeBar;
        this.tvTitle = tvTitle;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // reading the mapper makes sure data binding is initialised
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent true adds the root to container right away; false uses container only for
        // layout params and leaves adding the view to the caller.
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_login, container, attachToParent, component);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_login, null, false, component);
    }

    public static LoginBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (LoginBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_login);
    }

    public abstract void setViewModel(LoginVm viewModel);

    public LoginVm getViewModel() {
        return mViewModel;
    }

}
