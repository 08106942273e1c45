package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder;

import state.UiState;

/**
 * Holds the model and item variables; the concrete subclass decides which views they update.
 */
public abstract class CalendarCountdownBinding extends androidx.databinding.n_2 {

    public final AppCompatTextView addButton;

    public final AppCompatTextView moreButton;

    public final RecyclerView eventListView;

    public UiState model;

    public CalendarCountdownBinder.Item item;

    public CalendarCountdownBinding(View root, AppCompatTextView addButton, AppCompatTextView moreButton, androidx.databinding.f_2 bindingComponent, RecyclerView eventListView) {
        super(bindingComponent, 0, root);
        this.addButton = addButton;
        this.moreButton = moreButton;
        this.eventListView = eventListView;
    }

    /**
     * The cast assumes the view's layout maps to this class or a subclass; any other binding type
     * throws ClassCastException.
     */
    public static CalendarCountdownBinding bind(View view) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (CalendarCountdownBinding) androidx.databinding.n_2.f(null, R.layout.app_binder_calendar_countdown, view);
    }

    public static CalendarCountdownBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (CalendarCountdownBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_binder_calendar_countdown, parent, attachToParent, null);
    }

    /**
     * Inflates with no parent and never attaches the root.
     */
    public static CalendarCountdownBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (CalendarCountdownBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_binder_calendar_countdown, null, false, null);
    }

    public abstract void setModel(UiState uiStateListener);

    public abstract void setItem(CalendarCountdownBinder.Item item);
}
