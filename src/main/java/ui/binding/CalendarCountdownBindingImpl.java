package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder;
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder;

import java.util.List;

import state.UiState;

/**
 * Dirty bits: 0x1 for a new item, 0x2 for a new model and 0x4 for a full rebind from J().
 */
public final class CalendarCountdownBindingImpl extends CalendarCountdownBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnAdd, 3);
        sViewsWithIds.put(R.id.btnMore, 4);
    }

    public long dirtyFlags;

    public CalendarCountdownBindingImpl(View root, AppCompatTextView addButton, AppCompatTextView moreButton, androidx.databinding.f_2 bindingComponent, RecyclerView eventListView) {
        super(root, addButton, moreButton, bindingComponent, eventListView);
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setModel(UiState model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        R();
    }

    @Override
    public final void setItem(CalendarCountdownBinder.Item item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        R();
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarCountdownBinder.Item item = this.item;
        UiState uiStateListener = this.model;
        List<CommemorateDetailBinder.Item> itemEventList = null;
        boolean hasEvents = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.eventList
                itemEventList = item.getEventList();
            }

            // Visibility is derived only under bit 0x1 or 0x4: two events give true, while an
            // empty or null list gives false and hides the list.
            if ((dirtyFlags & 0x5L) != 0 && (itemEventList != null ? itemEventList.size() : 0) > 0) {
                hasEvents = true;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Animator and insets are applied only on a full rebind.
            BindingAdapters.disableItemAnimator(this.eventListView);
            BindingAdapters.addItemInsetDecoration(this.eventListView, 0f, 0f, 0f, 0f, 10f);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A change to the model alone skips this, so visibility stays as it was.
            BindingAdapters.setVisible(this.eventListView, hasEvents);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any bit rebinds the adapter, so a new model reaches it together with the current
            // item's events.
            BindingAdapters.setAdapterData(this.eventListView, uiStateListener, itemEventList, false);
        }
    }
}
