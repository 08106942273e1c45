package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import com.sj.heartlandx.R;

public final class ContentViewBinding extends DiaryTagMoodBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.content_view, 1);
    }

    public ContentViewBinding(f_2 bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            // Flag 1 only marks a rebind as pending for H. j has no expressions to apply and just
            // clears it.
            mDirtyFlags = 1;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so nothing outside marks this binding dirty.
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
