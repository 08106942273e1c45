package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder;
import state.UiState;

import java.util.List;

/**
 * Dirty bits: 0x1 is the item, 0x2 is the header data, and 0x4 is a full rebind requested by J.
 */
public final class CalendarTodayAstrologyBinding2 extends CalendarTodayAstrologyBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnStarChart, 3);
    }

    public CalendarTodayAstrologyBinding2(View root, AppCompatTextView titleView, f_2 bindingComponent, RecyclerView recyclerView) {
        super(root, titleView, bindingComponent, recyclerView);
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            // Every mask checked in j includes 0x4, so this single bit refreshes everything.
            mDirtyFlags = 4;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setItem(CalendarTodayAstrologyBinder.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        R();
    }

    @Override
    public final void setHeaderData(UiState HeaderData) {
        this.mHeaderData = HeaderData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        R();
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a setter called mid-binding marks the binding dirty
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarTodayAstrologyBinder.Item item = mItem;
        UiState headerData = mHeaderData;
        List<CalendarAstrologyTagBinder.Item> itemTags = null;
        int tagsListCount = 0;
        boolean trendifyNotEmpty = false;

        // Tags are read even when only the header data changed (0x2), because the adapter call
        // needs them.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemTags = item.getTags();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item or a null tag list counts as 0 tags, which hides the list.
            tagsListCount = (itemTags != null) ? itemTags.size() : 0;
            trendifyNotEmpty = (tagsListCount > 0);
        }
        // The item animator is disabled only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.disableItemAnimator(this.recyclerView);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.recyclerView, trendifyNotEmpty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setAdapterData(this.recyclerView, headerData, itemTags, false);
        }
    }
}
