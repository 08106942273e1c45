/*
 * Abstract data-binding holder for the calendar astrology tag layout, exposing one text view and
 * the item it shows. The static factories inflate or attach that layout through ViewDataBinding,
 * which returns the concrete subclass. That subclass implements setItem, keeps the value in mItem
 * and schedules a rebind. getItem only reads the stored field back.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;

public abstract class CalendarAstrologyTagBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public CalendarAstrologyTagBinder.Item mItem;

  public CalendarAstrologyTagBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView textView) {
    // Zero local observable fields are reserved, so changes inside the item are not watched; only
    // a new setItem call marks the view for refresh.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable CalendarAstrologyTagBinder.Item item);

  public CalendarAstrologyTagBinder.Item getItem() {
    return mItem;
  }


  @NonNull
  public static CalendarAstrologyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the inflated view is added to root; otherwise root, which may be
    // null, only supplies layout parameters.
    return (CalendarAstrologyTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_astrology_tag, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarAstrologyTagBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same as the three-argument form with no parent and no attaching.
    return (CalendarAstrologyTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_astrology_tag, null, false, component);
  }

  public static CalendarAstrologyTagBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view passed in must be the root of an already inflated app_binder_calendar_astrology_tag
    // layout.
    return (CalendarAstrologyTagBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_astrology_tag);
  }
}
