/*
 * Binds a titled list. setItem, setTitle and setItems store their values and set bits 0x1, 0x2 and
 * 0x4, invalidateAll sets 0x8, and each then asks for a rebind. executeBindings takes and clears
 * the bits under the lock. It refreshes the title when the title or full-rebind bit is set, and it
 * pushes the adapter and list into the RecyclerView when either of them changed or on a full
 * rebind.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public final class RecordListBinding extends RecordPurchasedMenuBinding {

    // views
    public final AppCompatTextView tvTitle;
    public final RecyclerView rvList;
    // variables
    public long mDirtyFlags;

    public RecordListBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged slots (the root layout, the title and the list) and no views without a
        // marker, so null stands in place of the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                null));
    }

    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, 0, root);
        // invalidateAll at the end of the constructor replaces this with 0x8.
        mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        tvTitle = (AppCompatTextView) bindings[1];
        tvTitle.setTag(null);
        rvList = (RecyclerView) bindings[2];
        rvList.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(MultiTypeAdapter item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // 1, 9 and 27 are the property ids sent to change listeners for item, title and items.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setItems(List items) {
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        MultiTypeAdapter item = this.mItem;
        // title
        CharSequence title = this.mTitle;
        // items
        List items = this.mItems;

        // 0xa covers the title bit (0x2) and the full-rebind bit (0x8). Example: calling only
        // setTitle gives 0x2; 0x2 & 0xa = 0x2, so the title is set, while 0x2 & 0xd = 0, so the
        // adapter is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // 0xd covers item (0x1), items (0x4) and full rebind (0x8). The adapter and list are
        // always sent together, so a change to either one resends both.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setAdapterData(this.rvList, item, items, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): title
        flag 2 (0x4L): items
        flag 3 (0x8L): null
    flag mapping end*/
}
