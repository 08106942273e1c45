package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.UserInformationVm;

/**
 * Abstract binding for app_activity_user_information. It keeps no view references, only the view
 * model set through setViewModel.
 */
public abstract class UserInformationActivityBinding extends n_2 {
    public UserInformationVm mViewModel;

    /**
     * The component and the local field count are supplied by the caller rather than hard-coded.
     */
    public UserInformationActivityBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _localFieldCount, _root);
    }

    public abstract void setViewModel(UserInformationVm viewModel);

    public static UserInformationActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        return ((UserInformationActivityBinding) n_2.I(inflater, R.layout.app_activity_user_information, root, attachToRoot, null));
    }

    public static UserInformationActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((UserInformationActivityBinding) n_2.I(inflater, R.layout.app_activity_user_information, null, false, null));
    }

    public static UserInformationActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // Throws ClassCastException if the view was bound as another binding class.
        return ((UserInformationActivityBinding) n_2.f(null, R.layout.app_activity_user_information, view));
    }
}
