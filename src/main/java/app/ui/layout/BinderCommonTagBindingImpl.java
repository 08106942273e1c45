/*
 * Maps the tag layout's two views once and then does nothing on each rebind. The constructor fills
 * a two-slot array, clears the root's lookup tag and invalidates, and executeBindings only clears
 * the dirty bit. Because no variables, observers or adapters are bound, a pending rebind exists
 * only to reset that state.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.service.R;

public final class BinderCommonTagBindingImpl extends BinderCommonTagBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tag view is found by id into slot 1; slot 0 is the root frame layout, found through
        // its binding tag.
        sViewsWithIds.put(R.id.tag_view, 1);
    }

    public long mDirtyFlags;

    public BinderCommonTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BinderCommonTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (AppCompatTextView) bindings[1]);
        // Marks everything dirty before invalidateAll narrows the flags to 0x1 and schedules the
        // first pass.
        mDirtyFlags = -1L;
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BinderCommonTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            FrameLayout frameLayout, AppCompatTextView tagView) {
        super(bindingComponent, root, frameLayout, tagView);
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
            // Stays true from construction or invalidateAll until executeBindings has cleared the
            // flags.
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
        synchronized(this) {
                // Nothing is bound here, so clearing the flag is the whole pass.
                mDirtyFlags = 0;
        }
    }
}
