package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Abstract binding for the realtime astrology calendar item. It is bound to an Item and to a day
 * UiState.
 */
public abstract class CalendarRealtimeAstrologyBinding extends ViewDataBinding {

  public CalendarRealtimeAstrologyBinder.Item mItem;

  public MultiTypeAdapter mDay;

  public final RecyclerView list;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * The argument order differs from the sibling bindings: root first, bindingComponent fourth,
   * list last. Callers must follow this order; the body assigns by name.
   */
  public CalendarRealtimeAstrologyBinding(View root, AppCompatTextView subtitleText,
      AppCompatTextView titleText, DataBindingComponent bindingComponent, RecyclerView list) {
    // No local fields.
    super(bindingComponent, root, 0);
    this.list = list;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Bind a view to a CalendarRealtimeAstrologyBinding
   *
   * @param view The view to bind
   * @return the new CalendarRealtimeAstrologyBinding instance
   */
  public static CalendarRealtimeAstrologyBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (CalendarRealtimeAstrologyBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_realtime_astrology);
  }

  /**
   * Inflates the layout into a new CalendarRealtimeAstrologyBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new CalendarRealtimeAstrologyBinding instance
   */
  public static CalendarRealtimeAstrologyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (CalendarRealtimeAstrologyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_realtime_astrology, root, attachToParent,
        component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new CalendarRealtimeAstrologyBinding instance
   */
  public static CalendarRealtimeAstrologyBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (CalendarRealtimeAstrologyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_realtime_astrology, null, false,
        component);
  }

  public abstract void setDay(MultiTypeAdapter day);

  public MultiTypeAdapter getDay() {
    return mDay;
  }

  public abstract void setItem(CalendarRealtimeAstrologyBinder.Item item);

  public CalendarRealtimeAstrologyBinder.Item getItem() {
    return mItem;
  }

}
