/*
 * Declares the binding type for the R.layout.app_binder_constellation_lucky layout, which has two
 * string variables and no view fields. Each getter returns the field the concrete subclass's
 * setter writes. The static factories inflate or bind the layout through the default
 * DataBindingComponent and cast the result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class ConstellationLuckyBinding extends ViewDataBinding {

    public String mFirstValue;

    public String mSecondValue;

    /**
     * Unlike the other bindings here, this constructor takes the component as Object and gets the
     * observable field count from its caller, and passes both straight to ViewDataBinding.
     */
    public ConstellationLuckyBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract: the concrete subclass stores the value in mFirstValue and schedules the rebind.
     */
    public abstract void setFirstValue(String firstValue);

    public String getFirstValue() {
        return mFirstValue;
    }


    public abstract void setSecondValue(String secondValue);

    public String getSecondValue() {
        return mSecondValue;
    }


    public static ConstellationLuckyBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationLuckyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_lucky, root, attachToRoot, component);
    }

    public static ConstellationLuckyBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationLuckyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_lucky, null, false, component);
    }

    public static ConstellationLuckyBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationLuckyBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_lucky);
    }
}
