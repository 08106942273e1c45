/*
 * Declares the typed binding for the calendar countdown layout. It holds the add and more buttons
 * and the event list, and stores the adapter and item variables that a concrete subclass turns
 * into view state. The static bind and inflate methods pass the layout resource and the default
 * component to the data binding library and cast the result, so they assume the view belongs to
 * this layout. The setters are abstract so each implementation can mark its own dirty bits and
 * schedule a rebind.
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
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder;

import com.drakeet.multitype.MultiTypeAdapter;

public abstract class CalendarCountdownBinding extends ViewDataBinding {

    public final AppCompatTextView btnAdd;

    public final AppCompatTextView btnMore;

    public final RecyclerView eventListView;

    /**
     * Adapter that receives the item's event list during a pass. getModel returns it as the
     * subclass last stored it.
     */
    public MultiTypeAdapter mModel;

    public CalendarCountdownBinder.Item mItem;

    public CalendarCountdownBinding(View root, AppCompatTextView btnAdd, AppCompatTextView btnMore, DataBindingComponent bindingComponent, RecyclerView eventListView) {
        // Zero local fields, so this binding registers no live data or observable sources.
        super(bindingComponent, root, 0);
        this.btnAdd = btnAdd;
        this.btnMore = btnMore;
        this.eventListView = eventListView;
    }

    public static CalendarCountdownBinding bind(View view) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast assumes the view was inflated from the countdown layout.
        return (CalendarCountdownBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_countdown);
    }

    public static CalendarCountdownBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With attachToParent true the inflated root is added to parent.
        return (CalendarCountdownBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_countdown, parent, attachToParent, component);
    }

    public static CalendarCountdownBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is given, so the caller must add the returned root to a container.
        return (CalendarCountdownBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_countdown, null, false, component);
    }

    /**
     * The implementation stores the adapter in mModel and requests a rebind, which hands the
     * adapter the current event list.
     */
    public abstract void setModel(MultiTypeAdapter uiStateListener);

    public MultiTypeAdapter getModel() {
        return mModel;
    }


    /**
     * The implementation stores the item in mItem. The next pass reads its event list and uses the
     * list size to set the list's visibility.
     */
    public abstract void setItem(CalendarCountdownBinder.Item item);

    public CalendarCountdownBinder.Item getItem() {
        return mItem;
    }

}
