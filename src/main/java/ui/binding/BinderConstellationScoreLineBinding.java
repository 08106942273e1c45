package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

/**
 * Abstract binding for one constellation score row. All three factories use the _pink layout, so
 * the id must be changed in all three together.
 */
public abstract class BinderConstellationScoreLineBinding extends n_2 {

  public String mText;

  /**
   * Boxed, so it can be null. ConstellationScoreLineItemBinding shows null as "0" but still hands
   * null to the progress view.
   */
  public Integer mScore;

  public final ConstellationScoreProgressView scoreView;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public BinderConstellationScoreLineBinding(f_2 bindingComponent, View root,
      ConstellationScoreProgressView scoreView, AppCompatTextView labelText,
      AppCompatTextView valueText) {
    // No local fields, which is why the subclass's P() has nothing to observe and returns false.
    super(bindingComponent, 0, root);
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
    DataBinderMapperImpl mapper = g_2.a;
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (BinderConstellationScoreLineBinding) n_2.f(null, R.layout.app_binder_constellation_score_line_pink, view);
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
    DataBinderMapperImpl mapper = g_2.a;
    return (BinderConstellationScoreLineBinding) n_2.I(inflater, R.layout.app_binder_constellation_score_line_pink, root, attachToParent,
        null);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new BinderConstellationScoreLineBinding instance
   */
  public static BinderConstellationScoreLineBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (BinderConstellationScoreLineBinding) n_2.I(inflater, R.layout.app_binder_constellation_score_line_pink, null,
        false, null);
  }

  public abstract void setText(String text);

  /**
   * A null score is accepted and handled in the subclass's j().
   */
  public abstract void setScore(Integer score);
}
