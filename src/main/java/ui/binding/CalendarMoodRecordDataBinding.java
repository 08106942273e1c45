/*
 * Binds a calendar mood-record card: an item's record list drives a RecyclerView and a text view,
 * and a MultiTypeAdapter given through setHandler renders the rows. setItem sets dirty bit 1 and
 * setHandler sets bit 2. Each then notifies observers and requests a rebind. invalidateAll sets
 * bit 4, and the constructor uses it for the first full pass. executeBindings takes and clears the
 * bits under the object's lock, then runs only the view updates whose mask matches.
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
import com.sj.heartlandx.ui.binder.CalendarMoodRecordBinder;
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public final class CalendarMoodRecordDataBinding extends CalendarMoodRecordBinding {

  /**
   * Maps the view id tvTitle to slot 3 of the array that mapBindings fills, so that view is
   * collected by its id.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
      }
  public long mDirtyFlags;
  public CalendarMoodRecordDataBinding(DataBindingComponent bindingComponent, View root) {
    // Walks the inflated tree into a four-slot array, with the root in slot 0, before the private
    // constructor casts the slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CalendarMoodRecordDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes the text view and slot 1 the RecyclerView; a layout whose views have other
    // types fails here with ClassCastException.
    this(root, (AppCompatTextView) bindings[2], bindingComponent, (RecyclerView) bindings[1]);
    // invalidateAll below replaces this with bit 4 alone, which still matches every mask tested in
    // executeBindings.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tvRecord.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public CalendarMoodRecordDataBinding(View root, AppCompatTextView tvTitle, DataBindingComponent bindingComponent,
      RecyclerView rvContent) {
      super(root, tvTitle, bindingComponent, rvContent);
  }

  /**
   * Variables are set through the typed setters; BR declares no variable ids.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Reports pending work while any dirty bit is left, reading the flags under the same lock that
   * the setters and executeBindings use.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Bit 4 matches the masks 0x4, 0x5 and 0x7, so the next pass repeats the one-time RecyclerView
   * setup as well as every data-driven update.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Declines every field-change notification, so the views change only through the setters and
   * invalidateAll.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * Bit 2 alone matches only the 0x7 mask, so a new adapter re-sends the list to the RecyclerView
   * without recomputing visibility.
   */
  @Override
  public final void setHandler(MultiTypeAdapter Handler) {
    this.mHandler = Handler;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
  /**
   * Bit 1 matches 0x5 and 0x7, so a new item recomputes both visibilities and re-sends its record
   * list.
   */
  @Override
  public final void setItem(CalendarMoodRecordBinder.Item Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock, so a setter that runs during a pass marks its
    // bit for the next pass instead of losing it.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final CalendarMoodRecordBinder.Item item = this.mItem;
    final MultiTypeAdapter handler = this.mHandler;
    List<CalendarMoodRecordLineBinder.Item> itemRecordList = null;
    boolean recordListSizeEqual01 = false;
    boolean tvTitleShowRecordListNullRecordListSize0IsEmpty = false;

    if ((dirtyFlags & 0x7L) != 0) {
            // A null item leaves the list null, which counts as size 0 below.
            if (item != null) {
                // read item.recordList
                itemRecordList = item.getRecordList();
            }


            // Example: with three records the list shows and the text view hides; with an empty or
            // null list, size 0 fails the > 0 test, so the list hides and the text view shows.
            if ((dirtyFlags & 0x5L) != 0) {

                    // read item.recordList.size > 0
                    recordListSizeEqual01 = ((itemRecordList) != null ? itemRecordList.size() : 0) > (0);
                    // read !(recordListSizeEqual01)
                    tvTitleShowRecordListNullRecordListSize0IsEmpty = !(recordListSizeEqual01);
            }
    }
        // Runs only after invalidateAll, so animator removal and the inset decoration (spacing
        // argument 10) happen once per full invalidation, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.disableItemAnimator(this.recyclerView);
            BindingAdapters.addItemInsetDecoration(this.recyclerView, 0F, 0F, 0F, 0F, 10F);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.recyclerView, recordListSizeEqual01);
            BindingAdapters.setVisible(this.tvRecord, tvTitleShowRecordListNullRecordListSize0IsEmpty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter and the list go in one call because a change to either one (bit 2 or bit
            // 1) reaches this block.
            BindingAdapters.setAdapterData(this.recyclerView, handler, itemRecordList, false);
        }
  }
}
