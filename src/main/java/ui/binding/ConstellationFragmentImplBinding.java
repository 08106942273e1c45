package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;

import app.adapter.BindingAdapters;

/**
 * It has no variables, so 0x4, the full pass, is the only dirty bit.
 */
public final class ConstellationFragmentImplBinding extends ConstellationFragmentBinding {

  public long mDirtyFlags;
  public ConstellationFragmentImplBinding(f_2 bindingComponent,
      View root, FrameLayout container) {
      super(bindingComponent, root, container        );
  }

  @Override
  public final boolean H() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void J() {
    synchronized (this) {
        // This is the only place 0x4 is set, so the insets below are reapplied only after this
        // call.
        mDirtyFlags = 4L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        // With no observable fields, no field change can mark this binding dirty.
        default:
            return false;
    }
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full pass; a later j with no flags set leaves the container alone.
            BindingAdapters.applyWindowInsets(this.container, true, false, false, false, true, false);
        }
  }
}
