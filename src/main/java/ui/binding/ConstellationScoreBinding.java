package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Abstract binding for app_binder_constellation_score with no variables. It exposes llLeft,
 * llRight and tvScore, all fixed at construction.
 */
public abstract class ConstellationScoreBinding extends n_2 {
    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    public final AppCompatTextView tvScore;

    public ConstellationScoreBinding(f_2 bindingComponent, View root,
            LinearLayout llLeft, LinearLayout llRight, AppCompatTextView tvScore) {
        super(bindingComponent, 0, root);
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.tvScore = tvScore;
    }

    public static ConstellationScoreBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // reading the mapper makes sure data binding is initialised
        DataBinderMapperImpl mapper = g_2.a;
        // Attaches to container only when attachToParent is true.
        return (ConstellationScoreBinding) n_2.I(inflater, R.layout.app_binder_constellation_score, container, attachToParent, null);
    }

    public static ConstellationScoreBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        // The view is inflated with a null container and false, so the root is not attached to any
        // parent.
        return (ConstellationScoreBinding) n_2.I(inflater, R.layout.app_binder_constellation_score, null, false,
                null);
    }

    public static ConstellationScoreBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // Wraps a view that is already inflated. The cast fails if the binding returned is of
        // another type.
        return (ConstellationScoreBinding) n_2.f(null, R.layout.app_binder_constellation_score, view);
    }
}
