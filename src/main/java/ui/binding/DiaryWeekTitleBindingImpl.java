package ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import app.text.TextBindingAdapter;

/**
 * Copies text into textView. Bit 0x1 means setText was called and 0x2 means a full rebind; either
 * one runs the update.
 */
public final class DiaryWeekTitleBindingImpl extends DiaryWeekTitleBinding {
  public long dirtyFlags;

  public DiaryWeekTitleBindingImpl(f_2 _bindingComponent, View _root, AppCompatTextView textView) {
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
      dirtyFlags = 0x2L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    // text is a plain String with no observed slot, so only setText or a rebind updates the view.
    return false;
  }

  @Override
  public final void setText(@Nullable java.lang.String Text) {
    this.text = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.R();
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String Text = this.text;

    if ((dirtyFlags & 0x3L) != 0) {
        // Null text is passed to the adapter unchanged.
        TextBindingAdapter.setText(this.textView, Text);
    }
  }
}
