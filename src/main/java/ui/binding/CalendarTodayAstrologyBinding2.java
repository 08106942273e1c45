/*
 * Concrete data binding for the calendar's today-astrology card. It feeds the item's tag list into
 * a RecyclerView using the header adapter, and hides the list when there are no tags. The two
 * setters store a value, mark a dirty bit and request a rebind. executeBindings later takes and
 * clears the bits under the lock and applies only the adapters those bits call for. Bit 0x1 marks
 * the item, 0x2 the header adapter, and 0x4, set by invalidateAll, forces a full pass.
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
import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

public final class CalendarTodayAstrologyBinding2 extends CalendarTodayAstrologyBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills; views not listed here are found
     * through the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnStarChart, 3);
    }

    public CalendarTodayAstrologyBinding2(DataBindingComponent bindingComponent, View root) {

        // mapBindings fills an array of 4 slots from the inflated layout before this object
        // exists, so the typed constructor can receive the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));

    }


    private CalendarTodayAstrologyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 1 holds the RecyclerView and slot 3 the star-chart button, as placed by
        // mapBindings.
        this(root, (AppCompatTextView) bindings[3], bindingComponent, (RecyclerView) bindings[1]);

        mDirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Clears the tag that mapBindings used to locate this view.
        this.recyclerView.setTag(null);

        setRootTag(root);

        // Replaces the -1 set above with the full-pass bit alone, so the first executeBindings
        // runs every adapter, including the one-time item-animator call.
        invalidateAll();

    }


    public CalendarTodayAstrologyBinding2(View root, AppCompatTextView btnStarChart, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(root, btnStarChart, bindingComponent, recyclerView);
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id was applied.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit, including the one left by the constructor, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(CalendarTodayAstrologyBinder.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told the property changed before the rebind is scheduled.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setHeaderData(MultiTypeAdapter HeaderData) {
        this.mHeaderData = HeaderData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter called during this
            // pass sets fresh bits and requests its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarTodayAstrologyBinder.Item item = this.mItem;
        MultiTypeAdapter headerData = this.mHeaderData;
        List<CalendarAstrologyTagBinder.Item> itemTags = null;
        int tagsListCount = 0;
        boolean trendifyNotEmpty = false;

        // The tags are read for any dirty bit, because both the visibility and the adapter data
        // depend on them.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemTags = item.getTags();
            }
        }
        // Visibility depends only on the item, so a header-only change (flags 0x2) skips this
        // step. For example, flags 0x1 with three tags give tagsListCount 3 and a shown list,
        // while a null item gives 0 and a hidden list.
        if ((dirtyFlags & 0x5L) != 0) {

            tagsListCount = (itemTags != null) ? itemTags.size() : 0;
            trendifyNotEmpty = (tagsListCount > 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full pass reaches here, so the animator is disabled once after construction
            // or invalidateAll, not on every item change.
            BindingAdapters.disableItemAnimator(this.recyclerView);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.recyclerView, trendifyNotEmpty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any change. With flags 0x2 alone, the new header adapter receives the tags
            // still held by the current item.
            BindingAdapters.setAdapterData(this.recyclerView, headerData, itemTags, false);
        }
    }
}
