/*
 * Fills one realtime astrology row from the item and the adapter set on it. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then reads the item's three
 * values once and applies only the blocks whose bits are set. Nothing is observed, so no outside
 * change marks the binding dirty.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder;
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyLineBinder;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Binds the realtime astrology item: the time text as title, the location as subtitle (shown only
 * when there is one) and the planet lines through the day adapter. Bit 0x1 is item, 0x2 is day and
 * 0x4 is a full pass.
 */
public final class CalendarRealtimeAstrologyBindingImpl extends CalendarRealtimeAstrologyBinding {
    /**
     * The field starts with all bits set; the constructor's invalidateAll narrows it to the
     * full-pass bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public CalendarRealtimeAstrologyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No views carry ids outside the tagged ones, so no id map is passed, and four slots cover
        // the root, the two texts and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CalendarRealtimeAstrologyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], bindingComponent, (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.list.setTag(null);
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
            // Only the full-pass bit is set, and the masks in executeBindings all include it, so
            // every block runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing registered here can mark the binding dirty.
        return false;
    }

    @Override
    public final void setItem(CalendarRealtimeAstrologyBinder.Item item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setDay(MultiTypeAdapter day) {
        this.mDay = day;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        CalendarRealtimeAstrologyBinder.Item item = this.mItem;
        MultiTypeAdapter day = this.mDay;
        String timeText = null;
        String locationText = null;
        List<CalendarRealtimeAstrologyLineBinder.Item> planetList = null;
        // A null item leaves all three values null, so the texts are cleared, the subtitle is
        // hidden and the list gets null data.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            timeText = item.getTimeText();
            locationText = item.getLocationText();
            planetList = item.getPlanetList();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full pass, so the list's item animator is switched off once
            // rather than on every new item.
            BindingAdapters.disableItemAnimator(this.list);
        }
        // 0x5 is item or full. Setting only a new day adapter (0x2) leaves the texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, timeText);
            TextViewBindingAdapter.setText(this.subtitleText, locationText);
            // The subtitle is visible only for a non-empty location; both null and "" hide it.
            BindingAdapters.setVisible(this.subtitleText, locationText != null && locationText.length() > 0);
        }
        // 0x7 covers every bit, so a new item or a new day adapter both pass the current planet
        // list to the current adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setAdapterData(this.list, day, planetList, false);
        }
    }
}
