package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateMode;

/**
 * Abstract binding for one mode row; selected is a boxed Boolean, so it can be null as well as
 * true or false.
 */
public abstract class MeditateModeBinding extends androidx.databinding.n_2 {

    public Boolean selected;

    public MeditateMode mode;

    /**
     * Unlike the other abstract bindings here, this one leaves the local field count to the
     * subclass.
     */
    public MeditateModeBinding(Object bindingComponent, int localFieldCount, View root) {
        super(bindingComponent, localFieldCount, root);
    }

    public static MeditateModeBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (MeditateModeBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_binder_meditate_mode, null, false, null);
    }

    public static MeditateModeBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (MeditateModeBinding) androidx.databinding.n_2.I(inflater, R.layout.app_binder_meditate_mode, parent, attachToParent, null);
    }

    /**
     * The cast assumes the view's layout maps to this class or a subclass; any other binding type
     * throws ClassCastException.
     */
    public static MeditateModeBinding bind(View view) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (MeditateModeBinding) androidx.databinding.n_2.f(null, R.layout.app_binder_meditate_mode, view);
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setMode(MeditateMode mode);
}
