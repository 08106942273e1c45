package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import app.listener.PositionClickListener;
import com.sj.heartlandx.R;

/**
 * Abstract binding for app_layout_user_information. It keeps no view references; all state lives
 * in fields set by the abstract setters.
 */
public abstract class UserInformationLayoutBinding extends n_2 {
    public View.OnClickListener mViewModel;
    public CharSequence mTitle;
    public CharSequence mSubtitle;
    public CharSequence mHint;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean mVisible;

    /**
     * The component and the local field count come from the caller, unlike sibling bindings that
     * hard-code them.
     */
    public UserInformationLayoutBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _localFieldCount, _root);
    }

    public abstract void setViewModel(PositionClickListener viewModel);

    /**
     * The setters take String; the fields hold the value as CharSequence.
     */
    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHint(String hint);

    public abstract void setVisible(Boolean visible);

    public static UserInformationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        return ((UserInformationLayoutBinding) n_2.I(inflater, R.layout.app_layout_user_information, root, attachToRoot, null));
    }

    public static UserInformationLayoutBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((UserInformationLayoutBinding) n_2.I(inflater, R.layout.app_layout_user_information, null, false, null));
    }

    public static UserInformationLayoutBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((UserInformationLayoutBinding) n_2.f(null, R.layout.app_layout_user_information, view));
    }
}
