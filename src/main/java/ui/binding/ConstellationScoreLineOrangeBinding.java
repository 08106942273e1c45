/*
 * Declares the views and variables of the orange constellation score line layout: a progress view,
 * a title text and a value text, plus the score text and the score value bound into them. The
 * static factories inflate app_binder_constellation_score_line_orange or wrap an existing view,
 * and return it cast to this type. A subclass implements the two setters, and the getters return
 * the last stored values.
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

public abstract class ConstellationScoreLineOrangeBinding extends ViewDataBinding {
  public final ConstellationScoreProgressView progressView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView valueView;

  /**
   * Text shown in the title view, stored by setScoreText.
   */
  public String mScoreText;

  /**
   * Boxed score; it may be null, and the subclass shows a null score as 0.
   */
  public Integer mScoreValue;

  public ConstellationScoreLineOrangeBinding(DataBindingComponent _bindingComponent, View _root,
      ConstellationScoreProgressView progressView,
      AppCompatTextView titleView, AppCompatTextView valueView) {
    // Zero local observable fields, so no field listeners are allocated.
    super(_bindingComponent, _root, 0);
    this.progressView = progressView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * Uses root for layout parameters and attaches only when attachToRoot is true.
   */
  public static ConstellationScoreLineOrangeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationScoreLineOrangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_orange, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root itself.
   */
  public static ConstellationScoreLineOrangeBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationScoreLineOrangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_score_line_orange, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static ConstellationScoreLineOrangeBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationScoreLineOrangeBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_score_line_orange);
  }

  public abstract void setScoreText(String scoreText);

  public String getScoreText() {
    return mScoreText;
  }


  public abstract void setScoreValue(Integer scoreValue);

  public Integer getScoreValue() {
    return mScoreValue;
  }

}
