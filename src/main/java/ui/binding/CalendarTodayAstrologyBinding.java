/*
 * Declares the data binding base for the app_binder_calendar_today_astrology layout, exposing the
 * btnStarChart text view and a RecyclerView. It carries two variables: a MultiTypeAdapter under
 * the name headerData and a CalendarTodayAstrologyBinder.Item. The factory methods resolve the
 * layout's generated subclass through ViewDataBinding, and the two abstract setters are where that
 * subclass stores each variable.
 */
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
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder;
import com.drakeet.multitype.MultiTypeAdapter;

public abstract class CalendarTodayAstrologyBinding extends ViewDataBinding {
   public final AppCompatTextView btnStarChart;
   public final RecyclerView recyclerView;
   /**
    * Holds the adapter passed to setHeaderData; getHeaderData returns null before that call.
    */
   public MultiTypeAdapter mHeaderData;
   public CalendarTodayAstrologyBinder.Item mItem;

   /**
    * Parameter order here is root, btnStarChart, bindingComponent, recyclerView. Every other binding
    * takes the component first, so callers must follow this signature.
    */
   public CalendarTodayAstrologyBinding(View root, AppCompatTextView btnStarChart, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
      // Reserves no observable field slots for the subclass to register LiveData or observable
      // fields in.
      super(bindingComponent, root, 0);
      this.btnStarChart = btnStarChart;
      this.recyclerView = recyclerView;
   }

   public static CalendarTodayAstrologyBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // The cast assumes the view comes from app_binder_calendar_today_astrology.
      return (CalendarTodayAstrologyBinding)ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_today_astrology);
   }

   public static CalendarTodayAstrologyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (CalendarTodayAstrologyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_today_astrology, parent, attachToParent, component);
   }

   public static CalendarTodayAstrologyBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Inflates detached from any parent; the caller attaches the root view.
      return (CalendarTodayAstrologyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_today_astrology, null, false, component);
   }

   public abstract void setHeaderData(MultiTypeAdapter headerData);

   public MultiTypeAdapter getHeaderData() {
      return mHeaderData;
   }

   public abstract void setItem(CalendarTodayAstrologyBinder.Item item);

   public CalendarTodayAstrologyBinder.Item getItem() {
      return mItem;
   }

}
