/*
 * Declares the views and variables of one mood-record line layout and builds bindings for
 * app_binder_calendar_mood_record_line. The static factories inflate that layout or wrap an
 * existing view, and return the binding cast to this type. A subclass implements the presenter and
 * item setters and turns them into view updates. The getters return the last stored value.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder;

import com.drakeet.multitype.MultiTypeAdapter;

public abstract class CalendarMoodRecordLineBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final RecyclerView tagList;

  public final AppCompatTextView contentView;

  public final AppCompatTextView timeView;

  /**
   * Adapter for the nested tag list, stored by setPresenter.
   */
  public MultiTypeAdapter mPresenter;

  /**
   * The line's data, stored by setItem and read on each binding pass.
   */
  public CalendarMoodRecordLineBinder.Item mItem;

  public CalendarMoodRecordLineBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView iconView, RecyclerView tagList,
      AppCompatTextView contentView, AppCompatTextView timeView) {
    // Zero local observable fields, so no field-change listeners are set up for this layout.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.tagList = tagList;
    this.contentView = contentView;
    this.timeView = timeView;
  }

  /**
   * Uses root for layout parameters and attaches the new view to it only when attachToRoot is
   * true.
   */
  public static CalendarMoodRecordLineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (CalendarMoodRecordLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_record_line, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container.
   */
  public static CalendarMoodRecordLineBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (CalendarMoodRecordLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_record_line, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CalendarMoodRecordLineBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (CalendarMoodRecordLineBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_mood_record_line);
  }

  public abstract void setPresenter(MultiTypeAdapter presenter);

  public MultiTypeAdapter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(CalendarMoodRecordLineBinder.Item item);

  public CalendarMoodRecordLineBinder.Item getItem() {
    return mItem;
  }

}
