package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarMoodTagBinder;

/**
 * Abstract binding for the calendar mood tag item. It declares no view fields;
 * CalendarMoodTagItemBinding holds the single text view.
 */
public abstract class BinderCalendarMoodTagBinding extends ViewDataBinding {

  /**
   * Written by CalendarMoodTagItemBinding.setItem. A null item leaves the tag text null.
   */
  public CalendarMoodTagBinder.Item mItem;

  /**
   * Bind a view to a BinderCalendarMoodTagBinding
   *
   * @param view The view to bind
   * @return the new BinderCalendarMoodTagBinding instance
   */
  public static BinderCalendarMoodTagBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (BinderCalendarMoodTagBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_mood_tag);
  }

  /**
   * Inflates the layout into a new BinderCalendarMoodTagBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new BinderCalendarMoodTagBinding instance
   */
  public static BinderCalendarMoodTagBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderCalendarMoodTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_tag, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new BinderCalendarMoodTagBinding instance
   */
  public static BinderCalendarMoodTagBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderCalendarMoodTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_tag, null, false, component);
  }

  public abstract void setItem(CalendarMoodTagBinder.Item item);

  public CalendarMoodTagBinder.Item getItem() {
    return mItem;
  }

  /**
   * The caller supplies the count; CalendarMoodTagItemBinding passes 0.
   */
  public BinderCalendarMoodTagBinding(Object bindingComponent, int localFieldCount, View root) {
    super(bindingComponent, root, localFieldCount);
  }
}
