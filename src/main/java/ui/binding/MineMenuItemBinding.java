/*
 * Fills one menu entry from a CommonResourceData: its title goes into the text view, and its
 * detail image URL is loaded into the image view with a rounded default drawable as the
 * placeholder. setResource sets dirty bit 1 and invalidateAll sets bit 2. Both bits fall within
 * mask 0x3, so any pending flag reruns the whole update in executeBindings.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

public final class MineMenuItemBinding extends MineMenuBinding {
  public long mDirtyFlags;
  public MineMenuItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the image view and the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private MineMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the image view and slot 2 the title view, passed in the root-first order of the
    // base constructor.
    this(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
    // Replaced by invalidateAll below, which leaves only bit 2 set.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public MineMenuItemBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView,
      DataBindingComponent bindingComponent) {
      super(root, imageView,                titleView,                bindingComponent        );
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

  /**
   * Bit 2 is the full-invalidation flag here; with a single input there is no separate setup-only
   * pass.
   */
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

  /**
   * Marks bit 1, so the next pass reloads both the image and the title from the new resource.
   */
  @Override
  public final void setResource(CommonResourceData Resource) {
    this.mResource = Resource;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock, so a setResource call made during the pass is
    // kept for the next pass.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final CommonResourceData resource = mResource;
    String resourceTitle = null;
    String resourceDetailImg = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // A null resource leaves the title and the URL null, so the title is cleared and the
            // image loader gets a null URL along with the placeholder.
            if (resource != null) {
                // read resource.title
                resourceTitle = resource.getTitle();
                // read resource.detailImg
                resourceDetailImg = resource.getDetailImg();
            }
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is resolved from the image view's context on every pass,
            // before the URL is handed over.
            ImageBindingAdapters.loadImageOrPlaceholder(this.imageView, resourceDetailImg, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.service_default_image_round));
            TextViewBindingAdapter.setText(this.titleView, resourceTitle);
        }
  }
}
