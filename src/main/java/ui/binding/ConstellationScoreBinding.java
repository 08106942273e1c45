/*
 * Holds typed references to the two side containers and the score text of the constellation score
 * layout. It has no bound variables, so it only saves callers their view lookups. Instances come
 * from the static inflate and bind helpers, which return data binding's object for that layout
 * cast to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class ConstellationScoreBinding extends ViewDataBinding {
    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    public final AppCompatTextView tvScore;

    public ConstellationScoreBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout llLeft, LinearLayout llRight, AppCompatTextView tvScore) {
        // Zero local fields means nothing here is observed, so these views change only through
        // direct calls on the fields.
        super(bindingComponent, root, 0);
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.tvScore = tvScore;
    }

    public static ConstellationScoreBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // reading the mapper makes sure data binding is initialised
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // When attachToParent is true the root is added to container at once; when it is false,
        // container only supplies layout params.
        return (ConstellationScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score, container, attachToParent, component);
    }

    public static ConstellationScoreBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score, null, false,
                component);
    }

    public static ConstellationScoreBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationScoreBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_score);
    }
}
