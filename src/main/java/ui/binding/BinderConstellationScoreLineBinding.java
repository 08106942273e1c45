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

/**
 * Abstract binding for one constellation score row. All three factories use the _pink layout, so
 * the id must be changed in all three together.
 */
public abstract class BinderConstellationScoreLineBinding extends ViewDataBinding {

  public String mText;

  /**
   * Boxed, so it can be null. ConstellationScoreLineItemBinding shows null as "0" but still hands
   * null to the progress view.
   */
  public Integer mScore;

  public final ConstellationScoreProgressView scoreView;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public BinderConstellationScoreLineBinding(DataBindingComponent bindingComponent, View root,
      ConstellationScoreProgressView scoreView, AppCompatTextView labelText,
      AppCompatTextView valueText) {
    // No local fields, which is why the subclass's P() has nothing to observe and returns false.
    super(bindingComponent, root, 0);
    this.scoreView = scoreView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  /**
   * Bind a view to a BinderConstellationScoreLineBinding
   *
   * @param view The view to bind
   * @return the new BinderConstellationScoreLineBinding instance
   */
  public static BinderConstellationScoreLineBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (BinderConstellationScoreLineBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_score_line_pink);
  }

  /**
   * Inflates the layout into a new BinderConstellationScoreLineBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new BinderConstellationScoreLineBinding instance
   */
  public static BinderConstellationScoreLineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderConstellationScoreLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_pink, root, attachToParent,
        component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new BinderConstellationScoreLineBinding instance
   */
  public static BinderConstellationScoreLineBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderConstellationScoreLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_pink, null,
        false, component);
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }


  /**
   * A null score is accepted and handled in the subclass's j().
   */
  public abstract void setScore(Integer score);

  public Integer getScore() {
    return mScore;
  }

}
