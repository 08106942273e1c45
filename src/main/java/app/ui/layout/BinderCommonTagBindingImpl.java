package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.sj.heartlandx.service.R;

public final class BinderCommonTagBindingImpl extends BinderCommonTagBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tag_view, 1);
    }

    public long mDirtyFlags;

    public BinderCommonTagBindingImpl(@NonNull androidx.databinding.f_2 bindingComponent, @NonNull View root,
            FrameLayout frameLayout, AppCompatTextView tagView) {
        super(bindingComponent, root, frameLayout, tagView);
    }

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
        // Binding only clears the flags; there is nothing to apply.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
