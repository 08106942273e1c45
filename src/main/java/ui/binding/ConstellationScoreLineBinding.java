/*
 * Typed binding for the app_binder_constellation_score_line_blue layout: a progress view with
 * primary and secondary text views, plus two bound variables, a nullable Integer score and a name
 * string. A subclass implements setScore and setName, and the getters return the mScore and mName
 * fields as it leaves them. In the score card binding this type holds the line in slot 9, which
 * receives a null score and the work label.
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
import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

public abstract class ConstellationScoreLineBinding extends ViewDataBinding {
    public final ConstellationScoreProgressView progress;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    /**
     * Boxed so that a null score can be bound, as the score card does on each full refresh.
     */
    public Integer mScore;

    public String mName;

    public ConstellationScoreLineBinding(DataBindingComponent _bindingComponent, View _root,
                                         ConstellationScoreProgressView progress, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        // A local field count of 0 means no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.progress = progress;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setScore(Integer score);

    public Integer getScore() {
        return mScore;
    }


    public abstract void setName(String name);

    public String getName() {
        return mName;
    }


    /**
     * The result is cast, so the mapper must map the blue score-line layout to this type.
     */
    public static ConstellationScoreLineBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationScoreLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_blue, root, attachToRoot, component);
    }

    public static ConstellationScoreLineBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationScoreLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_blue, null, false, component);
    }

    /**
     * Binds an existing view of the layout instead of inflating one.
     */
    public static ConstellationScoreLineBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ConstellationScoreLineBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_score_line_blue);
    }
}
