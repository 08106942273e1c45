/*
 * Abstract data binding for a reusable user-information row layout. Its variables are a click
 * listener, a title, a subtitle, a hint and a visibility flag. The generated subclass implements
 * the setters, and the static factories obtain it through DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;
import com.sj.heartlandx.R;

public abstract class UserInformationLayoutBinding extends ViewDataBinding {
    /**
     * Stored as a View.OnClickListener, while setViewModel takes a PositionClickListener.
     * getViewModel returns whatever is stored, which is null until assigned.
     */
    public View.OnClickListener mViewModel;
    /**
     * The text variables are held as CharSequence, while their setters accept String.
     */
    public CharSequence mTitle;
    public CharSequence mSubtitle;
    public CharSequence mHint;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean mVisible;

    public UserInformationLayoutBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        // Passes the arguments on in the base class's order: component, root, then field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(PositionClickListener viewModel);

    public View.OnClickListener getViewModel() {
        return mViewModel;
    }


    public abstract void setTitle(String title);

    public CharSequence getTitle() {
        return mTitle;
    }


    public abstract void setSubtitle(String subtitle);

    public CharSequence getSubtitle() {
        return mSubtitle;
    }


    public abstract void setHint(String hint);

    public CharSequence getHint() {
        return mHint;
    }


    public abstract void setVisible(Boolean visible);

    public Boolean getVisible() {
        return mVisible;
    }


    public static UserInformationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast requires this layout id to map to a subclass of this type. attachToRoot decides
        // whether the view is added to root.
        return ((UserInformationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_layout_user_information, root, attachToRoot, component));
    }

    public static UserInformationLayoutBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is used, so the caller attaches the returned root and no parent layout params
        // apply.
        return ((UserInformationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_layout_user_information, null, false, component));
    }

    public static UserInformationLayoutBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout.
        return ((UserInformationLayoutBinding) ViewDataBinding.bind(component, view, R.layout.app_layout_user_information));
    }
}
