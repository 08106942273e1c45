package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Binding for app_binder_calendar_countdown_event. It exposes the root layout and the title view,
 * and item is meant to be set through setItem.
 */
public abstract class CalendarCountdownEventBinding extends n_2 {

    /**
     * Public and mutable. Assigning it directly bypasses setItem, so use the setter.
     */
    public com.sj.heartlandx.ui.binder.CommemorateDetailBinder.Item item;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    public CalendarCountdownEventBinding(f_2 _bindingComponent, View _root, ConstraintLayout rootLayout, AppCompatTextView titleView) {
        super(_bindingComponent, 0, _root);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(com.sj.heartlandx.ui.binder.CommemorateDetailBinder.Item item);

    public static CalendarCountdownEventBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (CalendarCountdownEventBinding) n_2.I(inflater, R.layout.app_binder_calendar_countdown_event, root, attachToRoot, null);
    }

    public static CalendarCountdownEventBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        // Same layout as the three-argument overload, but with no parent and no attaching.
        return (CalendarCountdownEventBinding) n_2.I(inflater, R.layout.app_binder_calendar_countdown_event, null, false,
                null);
    }

    public static CalendarCountdownEventBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (CalendarCountdownEventBinding) n_2.f(null, R.layout.app_binder_calendar_countdown_event, view);
    }
}
