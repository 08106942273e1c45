/*
 * Fills one diary entry row from the item set on it. setEntry stores the item, marks it dirty and
 * requests a rebind. executeBindings derives the entry's data and divider flag and applies them,
 * with the tag list's animator switched off on full passes. Nothing is observed, so only setEntry
 * and invalidateAll cause a rebind.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import app.adapter.ImageBindingAdapters;
import app.diary.DiaryDetailBinder;
import com.sj.heartlandx.bean.DiaryDetailData;

/**
 * Binds one diary entry: the mood icon, the formatted date and the divider shown between entries.
 * The content text and the tags are filled by DiaryDetailBinder. Bit 0x1 is entry, 0x2 a full
 * pass.
 */
public final class DiaryDetailBindingImpl extends DiaryDetailBinding {
    public long mDirtyFlags = -1L;

    public DiaryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root and the six views passed to the base class; no id map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DiaryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2],
                (View) bindings[3], (AppCompatImageView) bindings[4], (RecyclerView) bindings[5],
                (AppCompatTextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentText.setTag(null);
        this.iconView.setTag(null);
        this.divider.setTag(null);
        this.moreBtn.setTag(null);
        this.tagList.setTag(null);
        this.dateText.setTag(null);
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
            // Only the full-pass bit is set; both blocks in executeBindings include it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no outside change marks this binding dirty.
        return false;
    }

    @Override
    public final void setEntry(DiaryDetailBinder.Item entry) {
        this.mEntry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiaryDetailBinder.Item entry = this.mEntry;
        // A null entry gives null data and a false divider flag, so the row is cleared rather than
        // left with the previous entry's values.
        DiaryDetailData data = entry != null ? entry.getData() : null;
        boolean showLine = entry != null && entry.isShowLine();
        if ((dirtyFlags & 0x2L) != 0) {
            // The item animator is switched off only on a full pass, which happens once after
            // construction.
            BindingAdapters.disableItemAnimator(this.tagList);
        }
        // 0x3 is entry or full, so every new entry reloads the icon and date and resets the
        // divider.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadImage(this.iconView, data != null ? data.getScore_icon() : null, null);
            // covertDate2Format is called only when data exists; otherwise the date text is set to
            // null.
            TextViewBindingAdapter.setText(this.dateText, data != null ? data.covertDate2Format() : null);
            // The divider shows only when the entry reports isShowLine; a missing entry hides it.
            BindingAdapters.setVisible(this.divider, showLine);
        }
    }
}
