package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationMarriageChartView;

/**
 * Every step in j() reacts to bit 4, the value J() sets. A full rebind hides chart and list,
 * clears chart items and adapter data, and disables the item animator.
 */
public final class ConstellationLoveBindingImpl extends ConstellationLoveBinding {

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvTitle, 3);
    }

    /**
     * Starts at 0. In the code here only J() sets a bit.
     */
    public long dirtyFlags;

    public ConstellationLoveBindingImpl(f_2 bindingComponent, View root, ConstellationMarriageChartView chartView, RecyclerView recyclerView) {
        super(bindingComponent, root, chartView, recyclerView);
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        // No observed fields, so every change notification is reported as not handled.
        return false;
    }

    @Override
    public final void j() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = 0L;
        }
        if ((flags & 7L) != 0L) {
            long invertBindings = flags & 5L;
            if (invertBindings != 0L && invertBindings != 0L) {
                flags |= 8L;
            }
            long listBindings = flags & 5L;
            if (listBindings != 0L && listBindings != 0L) {
                flags |= 0x20L;
            }
        }
        if ((flags & 5L) != 0L) {
            BindingAdapters.setVisible(chartView, false);
            chartView.setChartItems(null);
            BindingAdapters.setVisible(recyclerView, false);
        }
        // Runs only on a full rebind, bit 4.
        if ((4L & flags) != 0L) {
            BindingAdapters.disableItemAnimator(recyclerView);
        }
        if ((7L & flags) != 0L) {
            BindingAdapters.setAdapterData(recyclerView, null, null, false);
        }
    }
}
