/*
 * Fills one mood-record line: an item supplies an icon URL, a time text, a content text and a tag
 * list, and a MultiTypeAdapter from setPresenter renders the tags in a nested RecyclerView.
 * Setters mark a dirty bit (1 for the item, 2 for the presenter) and request a rebind, and
 * invalidateAll sets bit 4. executeBindings consumes the bits under the object's lock and runs
 * only the updates whose mask matches. The constructor maps the tree, clears the binding tags and
 * triggers the first full pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import app.adapter.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder;
import com.sj.heartlandx.ui.binder.CalendarMoodTagBinder;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public final class CalendarMoodRecordLineDataBinding extends CalendarMoodRecordLineBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
        // Slot 5 of the six-slot array built by mapBindings is kept for the view with id ivArrow.
        sViewsWithIds.put(R.id.ivArrow, 5);
      }
  public long mDirtyFlags;
  public CalendarMoodRecordLineDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CalendarMoodRecordLineDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the time view, slot 2 the icon, slot 3 the content view and slot 4 the tag list; a
    // type mismatch fails with ClassCastException.
    this(bindingComponent, root, (AppCompatImageView) bindings[2], (RecyclerView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
    // Replaced right away by invalidateAll, which leaves only bit 4 set.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.iconView.setTag(null);
    this.tagList.setTag(null);
    this.contentView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public CalendarMoodRecordLineDataBinding(DataBindingComponent bindingComponent,
      View root, AppCompatImageView iconView,
      RecyclerView tagList,
      AppCompatTextView contentView,
      AppCompatTextView timeView) {
      super(bindingComponent, root, iconView,                tagList,                contentView,                timeView        );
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Bit 4 matches every mask used below (0x4, 0x5 and 0x7), so a full invalidation reloads the
   * icon, the texts and the tags, and repeats the tag-list setup.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Declines every notification; the base was built with zero local fields, so nothing is
   * observed.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * Bit 2 matches only the 0x7 mask, so a new presenter re-sends the current tags without
   * reloading the icon or the texts.
   */
  @Override
  public final void setPresenter(MultiTypeAdapter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
  /**
   * Bit 1 matches 0x5 and 0x7, so a new item refreshes every view that is derived from the item.
   */
  @Override
  public final void setItem(CalendarMoodRecordLineBinder.Item Item) {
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
    // Taking and zeroing the flags under the lock keeps a setter call made during a pass for the
    // next pass.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final CalendarMoodRecordLineBinder.Item item = mItem;
    final MultiTypeAdapter presenter = mPresenter;
    boolean itemTagsSizeEqual00 = false;
    String itemScoreIconUrl = null;
    String itemTimeText = null;
    String itemContent = null;
    List<CalendarMoodTagBinder.Item> itemTags = null;

    if ((dirtyFlags & 0x7L) != 0) {


            // The icon URL and the texts are read only when the item or a full invalidation is
            // dirty; a presenter-only pass leaves them null and never applies them.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.scoreIconUrl
                        itemScoreIconUrl = item.getScoreIconUrl();
                        // read item.timeText
                        itemTimeText = item.getTimeText();
                        // read item.content
                        itemContent = item.getContent();
                    }
            }


            // Tags are read for any dirty input because the adapter call at the end needs them,
            // even on a presenter-only pass.
            if (item != null) {
                // read item.tags
                itemTags = item.getTags();
            }

            // read item.tags.size > 0
            itemTagsSizeEqual00 = (dirtyFlags & 0x5L) != 0 && ((itemTags) != null ? itemTags.size() : 0) > (0);
    }
        // Example: an item with two tags shows the tag list; a null item, or one with null or
        // empty tags, hides it, and a null item also sets both texts to null.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapters.loadImage(this.iconView, itemScoreIconUrl, null);
            BindingAdapters.setVisible(this.tagList, itemTagsSizeEqual00);
            TextViewBindingAdapter.setText(this.contentView, itemContent);
            TextViewBindingAdapter.setText(this.timeView, itemTimeText);
        }
        // The tag list loses its item animations and gets spacing of 8 by 8, only on a full
        // invalidation, so item changes don't repeat this setup.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.disableItemAnimator(this.tagList);
            BindingAdapters.addItemSpacing(this.tagList, 8F, 8F);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The presenter and the tags travel together, so a change to either one reaches the
            // nested list.
            BindingAdapters.setAdapterData(this.tagList, presenter, itemTags, false);
        }
  }
}
