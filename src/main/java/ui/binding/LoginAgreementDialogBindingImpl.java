/*
 * Concrete binding for the login agreement dialog that only maps views and binds no expressions.
 * mapBindings places the root and the four id-bearing views into slots, and the constructor hands
 * three of them to the superclass. The single dirty bit 0x1 set by invalidateAll is cleared by
 * executeBindings, which writes nothing to any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.R;

public final class LoginAgreementDialogBindingImpl extends LoginAgreementDialogBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The title view is mapped to slot 1 but kept in no field; slots 2 to 4 become the exposed
    // content and button views.
    sViewsWithIds.put(R.id.vATvTitle, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }

  public long dirtyFlags;

  public LoginAgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root) {

     // Five slots: the root ConstraintLayout at 0 and the four id-bearing views at 1 to 4.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));

  }


  private LoginAgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

     // Slots are passed in constructor order rather than slot order: cancel at 3, confirm at 4,
     // then content at 2.
     this(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);

     // Starts with every bit set until invalidateAll below narrows it to 0x1.
     dirtyFlags = -1L;

     ((ConstraintLayout) bindings[0]).setTag(null);

     // Links the root to this binding so DataBindingUtil can find the binding from the root view.
     setRootTag(root);

     invalidateAll();

  }


  public LoginAgreementDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView btnCancel, AppCompatTextView btnConfirm, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, btnCancel, btnConfirm, tvContent);
  }

  /**
   * Variables are set through the typed setters; BR declares no variable ids.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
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
      // 0x1 is the only bit in use; pending bindings are reported until the next executeBindings
      // clears it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, since nothing is registered for observation.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so executing only resets the dirty bits and
      // hasPendingBindings then reports false.
      this.dirtyFlags = 0;
    }
  }
}
