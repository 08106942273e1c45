/*
 * Declares the binding type for the R.layout.app_binder_calendar_day layout, holding a day text
 * view, an extra text view and one CalendarDayBinder.Item variable. The static factories inflate
 * or bind that layout through the default DataBindingComponent and cast the result to this type.
 * setItem belongs to the concrete subclass; getItem reads back mItem.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarDayBinder;

public abstract class CalendarDayBinding extends ViewDataBinding {

    /**
     * Holds the last item the concrete subclass's setItem stored; null before the first call.
     */
    public CalendarDayBinder.Item mItem;
    public final AppCompatTextView dayView;
    public final AppCompatTextView extraView;

    public CalendarDayBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView dayView, AppCompatTextView extraView) {
        // A count of 0 observable fields: nothing in this layout is watched for changes.
        super(_bindingComponent, _root, 0);
        this.dayView = dayView;
        this.extraView = extraView;
    }

    public abstract void setItem(CalendarDayBinder.Item item);

    public CalendarDayBinder.Item getItem() {
        return mItem;
    }


    public static CalendarDayBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_day, root, attachToRoot, component);
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_day, null, false, component);
    }

    public static CalendarDayBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarDayBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_day);
    }
}
