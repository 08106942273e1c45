/*
 * Declares the binding type for the R.layout.app_binder_constellation_love layout, exposing the
 * marriage chart view and the RecyclerView beside it. It has no data variables;
 * ConstellationLoveBindingImpl fills in the rebinding logic. Its factories inflate or bind the
 * layout through the default DataBindingComponent and cast the result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationMarriageChartView;

public abstract class ConstellationLoveBinding extends ViewDataBinding {

    public final ConstellationMarriageChartView chartView;
    public final RecyclerView recyclerView;

    public ConstellationLoveBinding(DataBindingComponent _bindingComponent, View _root, ConstellationMarriageChartView chartView, RecyclerView recyclerView) {
        // Zero observable fields; the subclass's onFieldChange never reacts to a change.
        super(_bindingComponent, _root, 0);
        this.chartView = chartView;
        this.recyclerView = recyclerView;
    }

    public static ConstellationLoveBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationLoveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_love, root, attachToRoot, component);
    }

    public static ConstellationLoveBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Used where no parent is known yet, such as when the caller adds the root itself.
        return (ConstellationLoveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_love, null, false, component);
    }

    public static ConstellationLoveBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationLoveBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_love);
    }
}
