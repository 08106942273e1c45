/*
 * Binds a screen layout that holds a ViewPager2 and a TabLayout under a ConstraintLayout root; its
 * only binding work is applying window insets to that root. The constructor maps the tree with
 * sViewsWithIds and hands the pager and the tabs to ActivityMainBinding. It then clears the root's
 * binding tag and calls invalidateAll, which sets bit 2 for executeBindings to consume under the
 * object's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.BindingAdapters;

import com.google.android.material.tabs.TabLayout;
import com.sj.heartlandx.R;

public final class TabViewPagerBinding extends ActivityMainBinding {

  /**
   * The pager and the tabs are found by their ids through this id-to-slot map: the pager in slot
   * 1, the tabs in slot 2.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager2, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
      }
  /**
   * The ConstraintLayout root taken from slot 0, which receives the insets.
   */
  public final ConstraintLayout mboundView0;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 2.
   */
  public long mDirtyFlags = -1L;
  public TabViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TabViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as the TabLayout and slot 1 as the ViewPager2, matching the ids mapped
    // above.
    super(bindingComponent, root, (TabLayout) bindings[2], (ViewPager2) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    synchronized (this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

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
    // The flags are read and cleared under the lock, so an invalidation made during the pass
    // survives to the next one.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Bit 2 is set here only by invalidateAll, so the inset call runs once per full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.applyWindowInsets(this.mboundView0, false, true, false, true, false, false);
        }
  }
}
