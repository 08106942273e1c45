package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationMarriageChartView;

/**
 * Binding for app_binder_constellation_love. It has no settable variables, only the chart view and
 * the list.
 */
public abstract class ConstellationLoveBinding extends n_2 {

    public final ConstellationMarriageChartView chartView;
    public final RecyclerView recyclerView;

    public ConstellationLoveBinding(f_2 _bindingComponent, View _root, ConstellationMarriageChartView chartView, RecyclerView recyclerView) {
        super(_bindingComponent, 0, _root);
        this.chartView = chartView;
        this.recyclerView = recyclerView;
    }

    public static ConstellationLoveBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        // Both inflate overloads and bind must use the same layout id, or they hand back bindings
        // for different layouts.
        return (ConstellationLoveBinding) n_2.I(inflater, R.layout.app_binder_constellation_love, root, attachToRoot, null);
    }

    public static ConstellationLoveBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (ConstellationLoveBinding) n_2.I(inflater, R.layout.app_binder_constellation_love, null, false, null);
    }

    public static ConstellationLoveBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (ConstellationLoveBinding) n_2.f(null, R.layout.app_binder_constellation_love, view);
    }
}
