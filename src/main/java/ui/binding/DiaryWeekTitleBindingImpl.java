/*
 * Concrete binding that copies the text variable into the single text view. setText stores the
 * string and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * both bits under the lock and writes the text when either is set.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DiaryWeekTitleBindingImpl extends DiaryWeekTitleBinding {
  public long dirtyFlags;

  public DiaryWeekTitleBindingImpl(DataBindingComponent bindingComponent, View root) {

     // Two slots are mapped, the root FrameLayout at 0 and the text view at 1; no id table is
     // needed because every mapped view carries a binding tag.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));

  }


  private DiaryWeekTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

     this(bindingComponent, root, (AppCompatTextView) bindings[1]);

     // Starts with every bit set until invalidateAll below narrows it to 0x2.
     dirtyFlags = -1L;

     ((FrameLayout) bindings[0]).setTag(null);

     // Removes the layout's binding tag once the view has been mapped.
     this.textView.setTag(null);

     setRootTag(root);

     invalidateAll();

  }


  public DiaryWeekTitleBindingImpl(DataBindingComponent _bindingComponent, View _root, AppCompatTextView textView) {
    super(_bindingComponent, _root, textView);
  }

  /**
   * Variables are set through the typed setters; BR declares no variable ids.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so generic variable calls change nothing.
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
      // Assigned rather than OR-ed, because 0x2 alone already covers the only expression.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      // Set under the lock so a concurrent executeBindings cannot lose this bit.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String Text = this.mText;

    // Mask 0x3 is a text change (0x1) or a full refresh (0x2). A null text is passed through to
    // the view as well.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.textView, Text);
    }
  }
}
