package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;

/**
 * Abstract binding for a single astrology tag. item holds the last value passed to setItem, which
 * the subclass implements.
 */
public abstract class CalendarAstrologyTagBinding extends n_2 {
  public final AppCompatTextView textView;

  public CalendarAstrologyTagBinder.Item item;

  public CalendarAstrologyTagBinding(f_2 _bindingComponent, View _root,
      AppCompatTextView textView) {
    // Zero is passed to the base here, the same as in the other single-text item bindings in this
    // package.
    super(_bindingComponent, 0, _root);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable CalendarAstrologyTagBinder.Item item);

  @NonNull
  public static CalendarAstrologyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_binder_calendar_astrology_tag resolves to another
    // binding type.
    return (CalendarAstrologyTagBinding) n_2.I(inflater, R.layout.app_binder_calendar_astrology_tag, root, attachToRoot, null);
  }

  @NonNull
  public static CalendarAstrologyTagBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CalendarAstrologyTagBinding) n_2.I(inflater, R.layout.app_binder_calendar_astrology_tag, null, false, null);
  }

  public static CalendarAstrologyTagBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CalendarAstrologyTagBinding) n_2.f(null, R.layout.app_binder_calendar_astrology_tag, view);
  }
}
