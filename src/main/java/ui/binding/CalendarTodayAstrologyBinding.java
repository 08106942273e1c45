package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder;
import state.UiState;

/**
 * Abstract binding for today's astrology layout: a text view, a recycler view, and the variables
 * headerData and item. Both are null until set.
 */
public abstract class CalendarTodayAstrologyBinding extends n_2 {
   public final AppCompatTextView textView;
   public final RecyclerView recyclerView;
   public UiState headerData;
   public CalendarTodayAstrologyBinder.Item item;

   /**
    * Parameter order here is root, textView, bindingComponent, recyclerView. Every other binding
    * takes the component first, so callers must follow this signature.
    */
   public CalendarTodayAstrologyBinding(View root, AppCompatTextView textView, f_2 bindingComponent, RecyclerView recyclerView) {
      super(bindingComponent, 0, root);
      this.textView = textView;
      this.recyclerView = recyclerView;
   }

   public static CalendarTodayAstrologyBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarTodayAstrologyBinding)n_2.f(null, R.layout.app_binder_calendar_today_astrology, view);
   }

   public static CalendarTodayAstrologyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarTodayAstrologyBinding)n_2.I(inflater, R.layout.app_binder_calendar_today_astrology, parent, attachToParent, null);
   }

   public static CalendarTodayAstrologyBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (CalendarTodayAstrologyBinding)n_2.I(inflater, R.layout.app_binder_calendar_today_astrology, null, false, null);
   }

   public abstract void setHeaderData(UiState headerData);

   public abstract void setItem(CalendarTodayAstrologyBinder.Item item);
}
