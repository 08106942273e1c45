package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import com.sj.heartlandx.R;

/**
 * This layout has no variables or expressions; views are only registered by id. j clears the flag
 * and sets nothing.
 */
public final class LoginAgreementDialogBindingImpl extends LoginAgreementDialogBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vATvTitle, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }

  public long dirtyFlags;

  public LoginAgreementDialogBindingImpl(f_2 _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView contentView, AppCompatTextView cancelView) {
    super(_bindingComponent, _root, titleView, contentView, cancelView);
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
      // The single bit exists only so that H reports a pending pass until j runs.
      dirtyFlags = 0x1L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void j() {
    synchronized(this) {
      // Clearing the bits is the whole pass; without it H would keep returning true.
      this.dirtyFlags = 0;
    }
  }
}
