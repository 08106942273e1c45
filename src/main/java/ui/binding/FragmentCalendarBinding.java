/*
 * Typed binding for the app_fragment_calendar layout, exposing its RecyclerView and two variables:
 * a CalendarVm and a MultiTypeAdapter handler. The setters are abstract and implemented by a
 * subclass, and the getters read back mVm and mHandler. The static factories inflate or bind
 * through the default DataBindingComponent, whose mapper supplies the concrete class.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CalendarVm;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public CalendarVm mVm;

    public MultiTypeAdapter mHandler;

    public FragmentCalendarBinding(DataBindingComponent _bindingComponent, View _root,
                                   RecyclerView recyclerView) {
        // Two local field slots are reserved, so the subclass can watch up to two observable
        // values and receive their changes through onFieldChange.
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(CalendarVm vm);

    public CalendarVm getVm() {
        return mVm;
    }


    public abstract void setHandler(MultiTypeAdapter handler);

    public MultiTypeAdapter getHandler() {
        return mHandler;
    }


    public static FragmentCalendarBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Attaches to root only when attachToRoot is true; the cast requires the layout to map to
        // this type.
        return (FragmentCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_calendar, root, attachToRoot, component);
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_calendar, null, false, component);
    }

    /**
     * Binds an existing view of this layout instead of inflating one.
     */
    public static FragmentCalendarBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentCalendarBinding) ViewDataBinding.bind(component, view, R.layout.app_fragment_calendar);
    }
}
