/*
 * Turns a CalendarCountdownBinder.Item and an adapter into the state of the countdown event list.
 * Each setter stores its value, sets a dirty bit, notifies observers of the property and asks for
 * a rebind. executeBindings then reads the item's event list and shows the list only when it has
 * at least one entry. It hands the list and adapter to BindingAdapters and applies the animator
 * and spacing setup only on a full rebind. The dirty field is shared between the setters and the
 * pass and is only touched under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder;
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Dirty bits: 0x1 for a new item, 0x2 for a new model and 0x4 for a full rebind from invalidateAll().
 */
public final class CalendarCountdownBindingImpl extends CalendarCountdownBinding {

    /**
     * Maps the title and the two button ids to binding slots so mapBindings can find views that
     * have no binding expression. The root and the list are found through their binding tags,
     * which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnAdd, 3);
        sViewsWithIds.put(R.id.btnMore, 4);
    }

    public long dirtyFlags;

    public CalendarCountdownBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Five slots: root, list, title, add button and more button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));

    }


    private CalendarCountdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2, the title, is mapped but kept in no field.
        this(root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], bindingComponent, (RecyclerView) bindings[1]);

        // Any non-zero value counts as pending. The invalidateAll call below replaces it with 0x4.
        dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.eventListView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }


    public CalendarCountdownBindingImpl(View root, AppCompatTextView addButton, AppCompatTextView moreButton, DataBindingComponent bindingComponent, RecyclerView eventListView) {
        super(root, addButton, moreButton, bindingComponent, eventListView);
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigning the value rather than OR-ing it discards the item and model bits. This is
        // harmless, because any bit in 0x7 makes the next pass re-read everything it writes.
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setModel(MultiTypeAdapter model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setItem(CalendarCountdownBinder.Item item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen in one locked step, so a setter called during the pass
        // schedules a fresh pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarCountdownBinder.Item item = this.mItem;
        MultiTypeAdapter uiStateListener = this.mModel;
        List<CommemorateDetailBinder.Item> itemEventList = null;
        boolean hasEvents = false;

        // Example: a model-only change gives 0x2, which still re-reads the event list, because the
        // adapter needs the list along with the new adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.eventList
                itemEventList = item.getEventList();
            }

            // Example: setItem with three events gives 0x1. Since 0x1 & 0x5 is non-zero and 3 > 0,
            // hasEvents becomes true. A null item or null list counts as size 0.
            if ((dirtyFlags & 0x5L) != 0 && (itemEventList != null ? itemEventList.size() : 0) > 0) {
                hasEvents = true;
            }
        }
        // Only invalidateAll sets 0x4, so item or adapter changes on their own skip the animator
        // and decoration calls.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.disableItemAnimator(this.eventListView);
            BindingAdapters.addItemInsetDecoration(this.eventListView, 0f, 0f, 0f, 0f, 10f);
        }
        // A model-only pass skips this and keeps the visibility from the last item pass, since
        // visibility depends only on the item.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.eventListView, hasEvents);
        }
        // Runs on any bit. With a null item the adapter receives a null list.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setAdapterData(this.eventListView, uiStateListener, itemEventList, false);
        }
    }
}
