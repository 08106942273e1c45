/*
 * Typed binding for the app_fragment_commemorate layout, exposing a Space and a SwipeRecyclerView
 * plus two variables: a CommemorateTabVm and a MultiTypeAdapter handler. The setters are abstract
 * for a subclass to implement, and the getters return mVm and mHandler. Instances are created by
 * the static factories through the default DataBindingComponent, whose mapper picks the concrete
 * class.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CommemorateTabVm;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentCommemorateBinding extends ViewDataBinding {
    public final Space space;

    public final SwipeRecyclerView swipeRecyclerView;

    public CommemorateTabVm mVm;

    public MultiTypeAdapter mHandler;

    public FragmentCommemorateBinding(DataBindingComponent _bindingComponent, View _root,
                                      Space space, SwipeRecyclerView swipeRecyclerView) {
        // Two local field slots are reserved, so the subclass can observe up to two observable
        // values, with their changes arriving in onFieldChange.
        super(_bindingComponent, _root, 2);
        this.space = space;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    public abstract void setVm(CommemorateTabVm vm);

    public CommemorateTabVm getVm() {
        return mVm;
    }


    public abstract void setHandler(MultiTypeAdapter handler);

    public MultiTypeAdapter getHandler() {
        return mHandler;
    }


    public static FragmentCommemorateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Attaches to root only when attachToRoot is true; the cast requires the layout to map to
        // this type.
        return (FragmentCommemorateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_commemorate, root, attachToRoot, component);
    }

    public static FragmentCommemorateBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentCommemorateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_commemorate, null, false, component);
    }

    public static FragmentCommemorateBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds an existing view of this layout instead of inflating one.
        return (FragmentCommemorateBinding) ViewDataBinding.bind(component, view, R.layout.app_fragment_commemorate);
    }
}
