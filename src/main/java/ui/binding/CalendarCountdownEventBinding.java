/*
 * Declares the binding type for the R.layout.app_binder_calendar_countdown_event layout: a root
 * ConstraintLayout and a title text view, plus one item variable. Its three static factories all
 * go through the default DataBindingComponent and cast the library's result to this type, so
 * callers get the concrete subclass the binder mapper creates for this layout. setItem is left to
 * that subclass, and getItem returns whatever it stored in mItem.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class CalendarCountdownEventBinding extends ViewDataBinding {

    /**
     * Written by the concrete subclass's setItem; it stays null until an item is set.
     */
    public com.sj.heartlandx.ui.binder.CommemorateDetailBinder.Item mItem;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    public CalendarCountdownEventBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, AppCompatTextView titleView) {
        // Passes 0 as the observable field count, so this layout has no LiveData or observable
        // fields to watch.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(com.sj.heartlandx.ui.binder.CommemorateDetailBinder.Item item);

    public com.sj.heartlandx.ui.binder.CommemorateDetailBinder.Item getItem() {
        return mItem;
    }

    public static CalendarCountdownEventBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarCountdownEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_countdown_event, root, attachToRoot, component);
    }

    public static CalendarCountdownEventBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and unattached, so the root's layout attributes are not turned
        // into layout params here.
        return (CalendarCountdownEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_countdown_event, null, false,
                component);
    }

    public static CalendarCountdownEventBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarCountdownEventBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_countdown_event);
    }
}
