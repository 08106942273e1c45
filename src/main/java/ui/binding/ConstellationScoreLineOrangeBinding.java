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
 * Abstract binding for a score row: scoreText goes to the title, and scoreValue goes to both the
 * progress view and the value text.
 */
public abstract class ConstellationScoreLineOrangeBinding extends n_2 {
  public final ConstellationScoreProgressView progressView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView valueView;

  public String mScoreText;

  public Integer mScoreValue;

  public ConstellationScoreLineOrangeBinding(f_2 _bindingComponent, View _root,
      ConstellationScoreProgressView progressView,
      AppCompatTextView titleView, AppCompatTextView valueView) {
    // Zero observable fields; the views change only through the two setters.
    super(_bindingComponent, 0, _root);
    this.progressView = progressView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public static ConstellationScoreLineOrangeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws if the layout's binding is not this type.
    return (ConstellationScoreLineOrangeBinding) n_2.I(inflater, R.layout.app_binder_constellation_score_line_orange, root, attachToRoot, null);
  }

  public static ConstellationScoreLineOrangeBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationScoreLineOrangeBinding) n_2.I(inflater, R.layout.app_binder_constellation_score_line_orange, null, false, null);
  }

  public static ConstellationScoreLineOrangeBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationScoreLineOrangeBinding) n_2.f(null, R.layout.app_binder_constellation_score_line_orange, view);
  }

  public abstract void setScoreText(String scoreText);

  /**
   * In ConstellationScoreLineOrangeDataBinding a null value is shown as "0" in the text but
   * reaches the progress view as null.
   */
  public abstract void setScoreValue(Integer scoreValue);
}
