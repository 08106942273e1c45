/*
 * Abstract binding for the calendar month layout. It holds the day list, month, year and toggle
 * text views, plus three variables: the days list, the month item and a MultiTypeAdapter model,
 * whose setters a subclass implements. The static inflate and bind methods return the instance
 * that data binding creates for app_binder_calendar_month, cast to this type.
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
import com.sj.heartlandx.ui.binder.CalendarMonthBinder;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public abstract class CalendarMonthBinding extends ViewDataBinding {
    public final RecyclerView rvDays;
    public final AppCompatTextView tvMonth;
    public final AppCompatTextView tvYear;
    public final AppCompatTextView tvToggleCalendar;
    /**
     * Each getter returns what the matching setter last stored, which is null until that setter
     * runs.
     */
    public List mDays;
    public CalendarMonthBinder.Item mItem;
    public MultiTypeAdapter mModel;

    public CalendarMonthBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView rvDays, AppCompatTextView tvMonth, AppCompatTextView tvYear,
            AppCompatTextView tvToggleCalendar) {
        // A local field count of 0 means this binding registers no observable fields or LiveData.
        super(bindingComponent, root, 0);
        this.rvDays = rvDays;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.tvToggleCalendar = tvToggleCalendar;
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // reading the mapper makes sure data binding is initialised
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With attachToParent false, the container only supplies layout params and the caller adds
        // the root view itself.
        return (CalendarMonthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_month, container, attachToParent, component);
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarMonthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_month, null, false,
                component);
    }

    public static CalendarMonthBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds to a view that was already inflated from app_binder_calendar_month elsewhere,
        // instead of inflating a new one.
        return (CalendarMonthBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_month);
    }

    public abstract void setModel(MultiTypeAdapter model);

    public MultiTypeAdapter getModel() {
        return mModel;
    }


    public abstract void setItem(CalendarMonthBinder.Item item);

    public CalendarMonthBinder.Item getItem() {
        return mItem;
    }


    public abstract void setDays(List days);

    public List getDays() {
        return mDays;
    }

}
