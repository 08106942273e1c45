package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import app.diary.CommemorateBinder;
import app.text.TextBindingAdapter;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommemorateDetailData;

/**
 * Fills textView from item.detail.superAllText. Bit 0x1 means setItem was called; 0x2 means a full
 * rebind.
 */
public final class CommemorateBindingImpl extends CommemorateBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // viewDot is registered at slot 2 but gets no field here.
    sViewsWithIds.put(R.id.viewDot, 2);
  }

  public long dirtyFlags;

  public CommemorateBindingImpl(f_2 _bindingComponent, View _root, AppCompatTextView textView) {
    super(_bindingComponent, _root, textView);
  }

  @Override
  public final boolean H() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void J() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still passes the
      // 0x3 test in j.
      dirtyFlags = 0x2L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    // Nothing is observed, so changes inside an item show only after setItem is called again.
    return false;
  }

  @Override
  public final void setItem(@Nullable app.diary.CommemorateBinder.CommemorateItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.R();
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.diary.CommemorateBinder.CommemorateItem Item = this.item;
    java.lang.CharSequence itemDetailSuperAllText = null;
    com.sj.heartlandx.bean.CommemorateDetailData itemDetail = null;

    // A null item or null detail leaves the text null, and setText still receives it.
    if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
              // read Item.detail
              itemDetail = Item.getDetail();
            }

            if (itemDetail != null) {
              // read Item.detail.superAllText
              itemDetailSuperAllText = itemDetail.getSuperAllText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.textView, itemDetailSuperAllText);
    }
  }
}
