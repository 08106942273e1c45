/*
 * Declares the data binding base for the app_binder_calendar_realtime_astrology_line layout, which
 * binds no named views and carries one CalendarRealtimeAstrologyLineBinder.Item variable. The
 * factory methods resolve the layout through ViewDataBinding, and setItem is left to the concrete
 * subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyLineBinder;

public abstract class CalendarRealtimeAstrologyLineBinding extends ViewDataBinding {
   /**
    * Holds the item last passed to setItem; getItem returns null before that.
    */
   public CalendarRealtimeAstrologyLineBinder.Item mItem;

   /**
    * Takes the component as Object and the local field count before the root, so each subclass
    * picks how many observable slots it reserves rather than a fixed count here.
    */
   public CalendarRealtimeAstrologyLineBinding(Object bindingComponent, int localFieldCount, View root) {
      super(bindingComponent, root, localFieldCount);
   }

   public static CalendarRealtimeAstrologyLineBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (CalendarRealtimeAstrologyLineBinding)ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_realtime_astrology_line);
   }

   public static CalendarRealtimeAstrologyLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (CalendarRealtimeAstrologyLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_realtime_astrology_line, parent, attachToParent, component);
   }

   public static CalendarRealtimeAstrologyLineBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Inflates without a parent, so nothing is attached and the caller must add the root itself.
      return (CalendarRealtimeAstrologyLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_realtime_astrology_line, null, false, component);
   }

   public abstract void setItem(CalendarRealtimeAstrologyLineBinder.Item item);

   public CalendarRealtimeAstrologyLineBinder.Item getItem() {
      return mItem;
   }

}
