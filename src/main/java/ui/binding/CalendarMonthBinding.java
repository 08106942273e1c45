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
import com.sj.heartlandx.ui.binder.CalendarMonthBinder;

import java.util.List;

import state.UiState;

/**
 * Abstract binding for app_binder_calendar_month. It holds four views, and the days, month and
 * item variables that subclass setters fill.
 */
public abstract class CalendarMonthBinding extends n_2 {
    public final RecyclerView rvDays;
    public final AppCompatTextView tvMonth;
    public final AppCompatTextView tvYear;
    public final AppCompatTextView tvHeader;
    /**
     * This is a raw List, so element types are not checked here.
     */
    public List days;
    public CalendarMonthBinder.Item month;
    public UiState item;

    public CalendarMonthBinding(f_2 bindingComponent, View root,
            RecyclerView rvDays, AppCompatTextView tvMonth, AppCompatTextView tvYear,
            AppCompatTextView tvHeader) {
        // The local field count is 0, so this base declares no observed fields.
        super(bindingComponent, 0, root);
        this.rvDays = rvDays;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.tvHeader = tvHeader;
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // reading the mapper makes sure data binding is initialised
        DataBinderMapperImpl mapper = g_2.a;
        // Attaches to container only when attachToParent is true.
        return (CalendarMonthBinding) n_2.I(inflater, R.layout.app_binder_calendar_month, container, attachToParent, null);
    }

    public static CalendarMonthBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (CalendarMonthBinding) n_2.I(inflater, R.layout.app_binder_calendar_month, null, false,
                null);
    }

    public static CalendarMonthBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // Wraps a view that is already inflated. The cast fails if the binding returned is of
        // another type.
        return (CalendarMonthBinding) n_2.f(null, R.layout.app_binder_calendar_month, view);
    }

    public abstract void setItem(UiState item);

    public abstract void setMonth(CalendarMonthBinder.Item month);

    public abstract void setDays(List days);
}
