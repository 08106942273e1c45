/*
 * Concrete binding for the constellation fragment layout; its only work is applying window insets
 * to the container once per full invalidation. The constructor maps the inflated tree into a
 * two-slot array, clears the binding tags and calls invalidateAll. That sets bit 4 and requests a
 * rebind, and executeBindings then consumes the flags under the object's lock.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.BindingAdapters;

public final class ConstellationFragmentImplBinding extends ConstellationFragmentBinding {

  public long mDirtyFlags;
  public ConstellationFragmentImplBinding(DataBindingComponent bindingComponent, View root) {
    // With no included layouts and no id-only views, the array holds just the root in slot 0 and
    // the container in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ConstellationFragmentImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (FrameLayout) bindings[1]);
    // Overwritten by invalidateAll below, which leaves only bit 4 set.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ConstellationFragmentImplBinding(DataBindingComponent bindingComponent,
      View root, FrameLayout container) {
      super(bindingComponent, root, container        );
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

  @Override
  public final void invalidateAll() {
    // Bit 4 is the flag that executeBindings tests before it applies the insets.
    synchronized (this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Declines all notifications, because this binding observes no fields.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so an invalidation made during the pass is
    // kept for the next one.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Bit 4 is set here only by invalidateAll, so the inset call runs after each invalidation
        // and is skipped by any later rebind that has no new one.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.applyWindowInsets(this.container, true, false, false, false, true, false);
        }
  }
}
