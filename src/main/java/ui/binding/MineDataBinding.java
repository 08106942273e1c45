package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Abstract binding for app_binder_mine_data. It declares no variables, so subclasses bind fixed
 * content only.
 */
public abstract class MineDataBinding extends n_2 {

    public MineDataBinding(Object bindingComponent, int localFieldCount, View root) {
        super(bindingComponent, localFieldCount, root);
    }

    public static MineDataBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure data binding is initialised
        DataBinderMapperImpl mapper = g_2.a;
        // The view is inflated with a null container and false, so the root is not attached to any
        // parent.
        return (MineDataBinding) n_2.I(inflater, R.layout.app_binder_mine_data, null, false, null);
    }

    public static MineDataBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DataBinderMapperImpl mapper = g_2.a;
        return (MineDataBinding) n_2.I(inflater, R.layout.app_binder_mine_data, container, attachToParent, null);
    }

    public static MineDataBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // Wraps a view that is already inflated. The cast fails if the binding returned is of
        // another type.
        return (MineDataBinding) n_2.f(null, R.layout.app_binder_mine_data, view);
    }
}
