/*
 * Binds a grid cell that shows an image and a title from a CommonResourceData item. setItem stores
 * the item, sets bit 0x1 and requests a rebind; invalidateAll, which the constructor calls, sets
 * the full-refresh bit 0x2. executeBindings snapshots and clears the flags under the lock, and
 * when either bit is set it loads the detail image with a rounded default drawable as placeholder
 * and sets the title.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.adapter.ImageBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

public final class MineGridItemBindingImpl extends MineGridItemBinding  {

    // views
    public final AppCompatImageView mboundView1;
    public final AppCompatTextView mboundView2;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    public MineGridItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the image and text views at 1 and 2, with no includes and
        // no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private MineGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, 0, root
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores the binding on the root view so that bind(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item has to be set through setItem.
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
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask, so the next pass rebinds both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(CommonResourceData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The number is the property id sent to registered property-change callbacks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setItem call during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonResourceData item = this.mItem;
        String itemDetailImg = null;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both values null, so the image adapter gets a null URL along
                // with the placeholder and the title is set to null.
                if (item != null) {
                    // read item.detailImg
                    itemDetailImg = item.getDetailImg();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is resolved from the image view's context on each pass.
            ImageBindingAdapters.loadImageOrPlaceholder(this.mboundView1, itemDetailImg, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.service_default_image_round));
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }
}
