package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import oms.mmc.fast.R;

public abstract class BaseDataBinding extends n_2 {

    public static BaseDataBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return (BaseDataBinding) n_2.f(null, R.layout.base_data_binding_layout, view);
    }

    public static BaseDataBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        DataBinderMapperImpl mapper = g_2.a;
        return (BaseDataBinding) n_2.I(inflater, R.layout.base_data_binding_layout, root, attachToRoot, null);
    }

    public static BaseDataBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (BaseDataBinding) n_2.I(inflater, R.layout.base_data_binding_layout, null, false, null);
    }

    public BaseDataBinding(Object _bindingComponent, int _localFieldCount, View root_) {
        super(_bindingComponent, _localFieldCount, root_);
    }

}
