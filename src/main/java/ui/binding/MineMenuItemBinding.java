package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import app.adapter.ImageBindingAdapters;
import text.TextBindingAdapter;
import res.ContextDrawables;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

/**
 * Bit 0x1 is the resource and 0x2 is a full pass; mask 0x3 covers both, so there is one apply
 * step.
 */
public final class MineMenuItemBinding extends MineMenuBinding {
  public long mDirtyFlags;
  public MineMenuItemBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView,
      f_2 bindingComponent) {
      super(root, imageView,                titleView,                bindingComponent        );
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
        // Setting 0x2 makes the next pass push the image and the title even before setResource has
        // been called.
        mDirtyFlags = 2L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public final void setResource(CommonResourceData Resource) {
    this.mResource = Resource;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    R();
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final CommonResourceData resource = mResource;
    String resourceTitle = null;
    String resourceDetailImg = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // A null resource sends a null title and a null image URL to the adapters, the same as
            // on the first pass when no resource is set.
            if (resource != null) {
                // read resource.title
                resourceTitle = resource.getTitle();
                // read resource.detailImg
                resourceDetailImg = resource.getDetailImg();
            }
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is looked up from the image view's context on every pass
            // that hits mask 0x3.
            ImageBindingAdapters.loadImageOrPlaceholder(this.imageView, resourceDetailImg, ContextDrawables.getDrawable(this.imageView.getContext(), R.drawable.service_default_image_round));
            TextBindingAdapter.setText(this.titleView, resourceTitle);
        }
  }
}
