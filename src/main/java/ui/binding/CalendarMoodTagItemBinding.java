package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.ui.binder.CalendarMoodTagBinder;

/**
 * Dirty bits are 0x1 for item and 0x2 for a full refresh; mask 0x3 covers both.
 */
public final class CalendarMoodTagItemBinding extends BinderCalendarMoodTagBinding {

  /**
   * -1 marks everything dirty until the constructor's J() sets 0x2.
   */
  public long mDirtyFlags = -1L;

  public final AppCompatTextView titleText;

  public CalendarMoodTagItemBinding(f_2 bindingComponent, View root) {
    // One slot only: the root view itself is the title text.
    this(bindingComponent, root, n_2.M(bindingComponent, root, 1, null, null));
  }

  private CalendarMoodTagItemBinding(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, 0, root);
    this.titleText = (AppCompatTextView) bindings[0];
    this.titleText.setTag(null);
    U(root);
    J();
  }

  @Override
  public final void J() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    R();
  }

  @Override
  public final boolean H() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setItem(CalendarMoodTagBinder.Item item) {
    this.mItem = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    R();
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    final CalendarMoodTagBinder.Item item = this.mItem;
    String itemText = null;

    // A null item writes null text to the title.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemText = item.getText();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        adapters.TextBindingAdapter.setText(this.titleText, itemText);
    }
  }

}
