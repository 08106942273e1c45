package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarDayBinder;

/**
 * Binding for app_binder_calendar_day, with the day number view and an extra text view. item is
 * meant to be set through setItem.
 */
public abstract class CalendarDayBinding extends n_2 {

    /**
     * Public and mutable. Assigning it directly skips setItem.
     */
    public CalendarDayBinder.Item item;
    public final AppCompatTextView dayView;
    public final AppCompatTextView extraView;

    public CalendarDayBinding(f_2 _bindingComponent, View _root, AppCompatTextView dayView, AppCompatTextView extraView) {
        super(_bindingComponent, 0, _root);
        this.dayView = dayView;
        this.extraView = extraView;
    }

    public abstract void setItem(CalendarDayBinder.Item item);

    public static CalendarDayBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (CalendarDayBinding) n_2.I(inflater, R.layout.app_binder_calendar_day, root, attachToRoot, null);
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (CalendarDayBinding) n_2.I(inflater, R.layout.app_binder_calendar_day, null, false, null);
    }

    public static CalendarDayBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (CalendarDayBinding) n_2.f(null, R.layout.app_binder_calendar_day, view);
    }
}
