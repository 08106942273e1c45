/*
 * Looks up the browser layout's views once and applies window insets to the frame layout whenever
 * the binding is invalidated. Construction maps the view tree into a three-slot array, clears the
 * lookup tags and calls invalidateAll. invalidateAll sets the single dirty bit and schedules
 * executeBindings, which snapshots and clears that bit under the lock and then applies the insets.
 * There are no variables and no observed fields, so invalidation is the only thing that triggers
 * work.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.adapter.BindingAdapters;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.service.R;

public final class ActivityBrowserBindingImpl extends ActivityBrowserBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title bar is found by view id, in slot 2; the root LinearLayout and the frame
        // layout fill slots 0 and 1 through their binding tags.
        sViewsWithIds.put(R.id.titleBar, 2);
    }

    public long mDirtyFlags;

    public ActivityBrowserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[1], (AppThemeBar) bindings[2]);
        // Marks every bit dirty first; the invalidateAll call at the end of the constructor
        // narrows this to the one bit the class uses.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityBrowserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            FrameLayout frameLayout, AppThemeBar titleBar) {
        super(bindingComponent, root, frameLayout, titleBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means an invalidateAll that arrives after this
            // point schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Runs once for each invalidation; the six flags are passed as they stand to
                // BindingAdapters.
                BindingAdapters.applyWindowInsets(this.frameLayout, false, true, true, true, false, false);
        }
    }
}
