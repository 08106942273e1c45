package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Binding for app_binder_constellation_lucky, holding two strings set through setFirstValue and
 * setSecondValue.
 */
public abstract class ConstellationLuckyBinding extends n_2 {

    public String firstValue;

    public String secondValue;

    /**
     * Unlike the other bindings here, the caller supplies the local field count and the binding
     * component is typed Object.
     */
    public ConstellationLuckyBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _localFieldCount, _root);
    }

    public abstract void setFirstValue(String firstValue);

    public abstract void setSecondValue(String secondValue);

    public static ConstellationLuckyBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (ConstellationLuckyBinding) n_2.I(inflater, R.layout.app_binder_constellation_lucky, root, attachToRoot, null);
    }

    public static ConstellationLuckyBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (ConstellationLuckyBinding) n_2.I(inflater, R.layout.app_binder_constellation_lucky, null, false, null);
    }

    public static ConstellationLuckyBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (ConstellationLuckyBinding) n_2.f(null, R.layout.app_binder_constellation_lucky, view);
    }
}
