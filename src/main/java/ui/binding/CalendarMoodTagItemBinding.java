/*
 * Binds one mood tag item to a single title text view. A dirty-flag word records what changed:
 * setItem sets bit 0x1, invalidateAll sets 0x2, and both schedule a rebind. executeBindings later
 * takes and clears the flags under the instance lock and, if either bit is set, writes the item's
 * text into the title. The public constructor maps the root's views before the private one wires
 * them up.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.ui.binder.CalendarMoodTagBinder;

public final class CalendarMoodTagItemBinding extends BinderCalendarMoodTagBinding {

  /**
   * -1 marks everything dirty until the constructor's invalidateAll() sets 0x2.
   */
  public long mDirtyFlags = -1L;

  public final AppCompatTextView titleText;

  public CalendarMoodTagItemBinding(DataBindingComponent bindingComponent, View root) {
    // Maps one bound view out of the root, and slot 0 becomes the title text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private CalendarMoodTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, 0, root);
    this.titleText = (AppCompatTextView) bindings[0];
    this.titleText.setTag(null);
    setRootTag(root);
    // Asks for the first full pass, so the title is written even before setItem is called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setItem(CalendarMoodTagBinder.Item item) {
    this.mItem = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    final CalendarMoodTagBinder.Item item = this.mItem;
    String itemText = null;

    // Mask 0x3 covers both the item bit and the full-refresh bit. A null item leaves itemText null
    // and so clears the title.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemText = item.getText();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
    }
  }

}
