/*
 * Concrete binding that shows a commemorate item's detail super-all text in the text view. setItem
 * stores the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits under the lock, then walks item.detail.superAllText with a null check at
 * each step. It writes the result to the text view when either bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.diary.CommemorateBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommemorateDetailData;

public final class CommemorateBindingImpl extends CommemorateBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The dot view has an id but no binding expression, so mapBindings finds it by id and puts it
    // at slot 2; this class keeps no field for it.
    sViewsWithIds.put(R.id.viewDot, 2);
  }

  public long dirtyFlags;

  public CommemorateBindingImpl(DataBindingComponent bindingComponent, View root) {

     // Three slots are mapped: slot 0 is the root ConstraintLayout, slot 1 the text view, and slot
     // 2 the dot.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

  }


  private CommemorateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

     this(bindingComponent, root, (AppCompatTextView) bindings[1]);

     // All bits stay set until the invalidateAll call below narrows the pending set to the
     // full-refresh bit.
     dirtyFlags = -1L;

     ((ConstraintLayout) bindings[0]).setTag(null);

     // Clears the binding tag the layout placed on this view after mapBindings has used it.
     this.textView.setTag(null);

     // Links the root view to this binding so DataBindingUtil can later find the binding from the
     // root.
     setRootTag(root);

     invalidateAll();

  }


  public CommemorateBindingImpl(DataBindingComponent _bindingComponent, View _root, AppCompatTextView textView) {
    super(_bindingComponent, _root, textView);
  }

  /**
   * Variables are set through the typed setters; BR declares no variable ids.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so generic variable calls on this binding change nothing.
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed, because 0x2 alone already forces every expression here to be
      // recomputed.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setItem(@Nullable app.diary.CommemorateBinder.CommemorateItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR-ed under the lock so that a concurrent executeBindings cannot drop the bit between its
      // read and its reset.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.diary.CommemorateBinder.CommemorateItem Item = this.mItem;
    java.lang.CharSequence itemDetailSuperAllText = null;
    com.sj.heartlandx.bean.CommemorateDetailData itemDetail = null;

    // Mask 0x3 covers an item change (0x1) and a full refresh (0x2). For example, after only
    // setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the text is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
              // read Item.detail
              itemDetail = Item.getDetail();
            }

            // If the item or its detail is null, the text stays null and null is passed to the
            // text view.
            if (itemDetail != null) {
              // read Item.detail.superAllText
              itemDetailSuperAllText = itemDetail.getSuperAllText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.textView, itemDetailSuperAllText);
    }
  }
}
