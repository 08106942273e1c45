package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyLineBinder;

/**
 * Abstract binding for the realtime astrology line layout. All three factories use the same layout
 * id; if one drifts, the cast to this type fails with ClassCastException.
 */
public abstract class CalendarRealtimeAstrologyLineBinding extends n_2 {
   public CalendarRealtimeAstrologyLineBinder.Item item;

   /**
    * Unlike the other bindings here, the local field count comes from the caller and is passed
    * through unchanged.
    */
   public CalendarRealtimeAstrologyLineBinding(Object bindingComponent, int localFieldCount, View root) {
      super(bindingComponent, localFieldCount, root);
   }

   public static CalendarRealtimeAstrologyLineBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarRealtimeAstrologyLineBinding)n_2.f(null, R.layout.app_binder_calendar_realtime_astrology_line, view);
   }

   public static CalendarRealtimeAstrologyLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarRealtimeAstrologyLineBinding)n_2.I(inflater, R.layout.app_binder_calendar_realtime_astrology_line, parent, attachToParent, null);
   }

   /**
    * Same as the three-argument overload with no parent and attachToParent false.
    */
   public static CalendarRealtimeAstrologyLineBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarRealtimeAstrologyLineBinding)n_2.I(inflater, R.layout.app_binder_calendar_realtime_astrology_line, null, false, null);
   }

   public abstract void setItem(CalendarRealtimeAstrologyLineBinder.Item item);
}
