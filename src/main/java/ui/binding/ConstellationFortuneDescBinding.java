package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.sj.heartlandx.R;

/**
 * Exposes five description views numbered 1 to 5; the subclass fills them from view slots in a
 * different order.
 */
public abstract class ConstellationFortuneDescBinding extends androidx.databinding.n_2 {

    public final AppCompatTextView descView1;

    public final AppCompatTextView descView2;

    public final AppCompatTextView descView3;

    public final AppCompatTextView descView4;

    public final AppCompatTextView descView5;

    public ConstellationFortuneDescBinding(androidx.databinding.f_2 bindingComponent, View root, AppCompatTextView descView1, AppCompatTextView descView2, AppCompatTextView descView3, AppCompatTextView descView4, AppCompatTextView descView5) {
        super(bindingComponent, 0, root);
        this.descView1 = descView1;
        this.descView2 = descView2;
        this.descView3 = descView3;
        this.descView4 = descView4;
        this.descView5 = descView5;
    }

    /**
     * The cast assumes the view's layout maps to this class or a subclass; any other binding type
     * throws ClassCastException.
     */
    public static ConstellationFortuneDescBinding bind(View view) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (ConstellationFortuneDescBinding) androidx.databinding.n_2.f(null, R.layout.app_binder_constellation_fortune_desc, view);
    }

    public static ConstellationFortuneDescBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (ConstellationFortuneDescBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_binder_constellation_fortune_desc, parent, attachToParent, null);
    }

    /**
     * Inflates with no parent and never attaches the root.
     */
    public static ConstellationFortuneDescBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (ConstellationFortuneDescBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_binder_constellation_fortune_desc, null, false, null);
    }
}
