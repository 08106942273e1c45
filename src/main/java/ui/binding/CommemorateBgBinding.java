package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import app.diary.BackgroundBinder;

/**
 * Abstract binding for app_binder_commemorate_bg that holds one background item.
 * CommemorateBgBindingImpl maps its views and applies the item.
 */
public abstract class CommemorateBgBinding extends n_2 {
    public BackgroundBinder.BackgroundItem mItem;

    /**
     * The component and the local field count come from the caller; CommemorateBgBindingImpl
     * passes 0.
     */
    public CommemorateBgBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _localFieldCount, _root);
    }

    public abstract void setItem(BackgroundBinder.BackgroundItem item);

    public static CommemorateBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateBgBinding) n_2.I(inflater, R.layout.app_binder_commemorate_bg, root, attachToRoot, null));
    }

    public static CommemorateBgBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateBgBinding) n_2.I(inflater, R.layout.app_binder_commemorate_bg, null, false, null));
    }

    public static CommemorateBgBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateBgBinding) n_2.f(null, R.layout.app_binder_commemorate_bg, view));
    }
}
