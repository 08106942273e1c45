/*
 * Fills in the constellation love binding, which has no variables, so the only thing that triggers
 * a pass is invalidateAll. Construction maps the layout's views into an array, clears their
 * binding tags, registers the binding on the root and then calls invalidateAll. executeBindings
 * takes the pending flags under the lock and resets the chart and list views through
 * BindingAdapters.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationMarriageChartView;

/**
 * Every step in j() reacts to bit 4, the value invalidateAll() sets. A full rebind hides chart and list,
 * clears chart items and adapter data, and disables the item animator.
 */
public final class ConstellationLoveBindingImpl extends ConstellationLoveBinding {

    /**
     * Gives R.id.tvTitle slot 3 of the array mapBindings fills; slot 0 holds the root and slots 1
     * and 2 the chart and list. Slot 3 is not kept in a field.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvTitle, 3);
    }

    /**
     * Starts at 0. In the code here only invalidateAll() sets a bit.
     */
    public long dirtyFlags;

    public ConstellationLoveBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Asks mapBindings for 4 slots, one per mapped view, before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));

    }


    private ConstellationLoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        this(bindingComponent, root, (ConstellationMarriageChartView) bindings[1], (RecyclerView) bindings[2]);

        dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Clears the tags mapBindings used to find the views, so they carry no binding tags after
        // setup.
        this.chartView.setTag(null);

        this.recyclerView.setTag(null);

        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);

        invalidateAll();

    }


    public ConstellationLoveBindingImpl(DataBindingComponent bindingComponent, View root, ConstellationMarriageChartView chartView, RecyclerView recyclerView) {
        super(bindingComponent, root, chartView, recyclerView);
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
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes the flags and clears them under the same lock, so an invalidateAll that runs
        // during this pass leaves fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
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
        if ((4L & flags) != 0L) {
            BindingAdapters.disableItemAnimator(recyclerView);
        }
        if ((7L & flags) != 0L) {
            BindingAdapters.setAdapterData(recyclerView, null, null, false);
        }
    }
}
