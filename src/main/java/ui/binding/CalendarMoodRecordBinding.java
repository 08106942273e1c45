/*
 * Typed binding for the app_binder_calendar_mood_record layout, holding a RecyclerView and a
 * record label plus two bound variables: a CalendarMoodRecordBinder.Item and a MultiTypeAdapter
 * handler. The setters are abstract and implemented by a subclass, and the getters return mItem
 * and mHandler as that subclass leaves them. The static factories inflate or bind through the
 * default DataBindingComponent.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarMoodRecordBinder;

public abstract class CalendarMoodRecordBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final AppCompatTextView tvRecord;

    public CalendarMoodRecordBinder.Item mItem;

    public MultiTypeAdapter mHandler;

    /**
     * The parameters arrive in a different order from the other bindings here, with root and
     * tvRecord before the component, but the super call receives the component and root in its own
     * order.
     */
    public CalendarMoodRecordBinding(View _root, AppCompatTextView tvRecord, DataBindingComponent _bindingComponent,
                                     RecyclerView recyclerView) {
        // A local field count of 0 registers no observable-field listeners.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.tvRecord = tvRecord;
    }

    public abstract void setItem(CalendarMoodRecordBinder.Item item);

    public CalendarMoodRecordBinder.Item getItem() {
        return mItem;
    }

    public abstract void setHandler(MultiTypeAdapter handler);

    public MultiTypeAdapter getHandler() {
        return mHandler;
    }

    /**
     * The result is cast, so the mapper must produce a CalendarMoodRecordBinding for this layout
     * id.
     */
    public static CalendarMoodRecordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarMoodRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_record, root, attachToRoot, component);
    }

    public static CalendarMoodRecordBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarMoodRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_calendar_mood_record, null, false, component);
    }

    /**
     * Binds an existing view of this layout rather than inflating one.
     */
    public static CalendarMoodRecordBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (CalendarMoodRecordBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_calendar_mood_record);
    }
}
