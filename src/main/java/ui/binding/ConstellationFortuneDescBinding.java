/*
 * Declares the binding type for the constellation fortune description layout. It holds the five
 * description text views for a subclass such as ConstellationFortuneBindingImpl to fill. The
 * static bind and inflate methods pass the layout resource and the default component to the data
 * binding library and cast the result, so they assume a view of this layout. No variables are
 * declared, so callers reach the views only through the public fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class ConstellationFortuneDescBinding extends ViewDataBinding {

    public final AppCompatTextView descView1;

    public final AppCompatTextView descView2;

    public final AppCompatTextView descView3;

    public final AppCompatTextView descView4;

    public final AppCompatTextView descView5;

    public ConstellationFortuneDescBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView descView1, AppCompatTextView descView2, AppCompatTextView descView3, AppCompatTextView descView4, AppCompatTextView descView5) {
        // Zero local fields, so nothing is observed and subclasses update the views only through
        // rebind passes.
        super(bindingComponent, root, 0);
        this.descView1 = descView1;
        this.descView2 = descView2;
        this.descView3 = descView3;
        this.descView4 = descView4;
        this.descView5 = descView5;
    }

    /**
     * The cast assumes the view was inflated from the fortune description layout, and the returned
     * object is the subclass instance.
     */
    public static ConstellationFortuneDescBinding bind(View view) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationFortuneDescBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_fortune_desc);
    }

    /**
     * With attachToParent true the inflated root is added to parent.
     */
    public static ConstellationFortuneDescBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationFortuneDescBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_fortune_desc, parent, attachToParent, component);
    }

    /**
     * No parent is given, so the caller must add the returned root to a container.
     */
    public static ConstellationFortuneDescBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationFortuneDescBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_fortune_desc, null, false, component);
    }
}
