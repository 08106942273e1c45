package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.adapter.BindingAdapters;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.service.R;

public final class ActivityBrowserBindingImpl extends ActivityBrowserBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 2);
    }

    public long mDirtyFlags;

    public ActivityBrowserBindingImpl(@NonNull androidx.databinding.f_2 bindingComponent, @NonNull View root,
            FrameLayout frameLayout, AppThemeBar titleBar) {
        super(bindingComponent, root, frameLayout, titleBar);
    }

    /**
     * Marks everything dirty with the single flag 0x1 and requests a rebind.
     */
    @Override
    public final void J() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        R();
    }

    @Override
    public final boolean H() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    @Override
    public final void j() {
        // Flags are read and cleared under the lock so an invalidate made during binding is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.applyWindowInsets(this.frameLayout, false, true, true, true, false, false);
        }
    }
}
