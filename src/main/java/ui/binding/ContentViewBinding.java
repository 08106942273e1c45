/*
 * Concrete binding for a layout whose only mapped view is a text view with the content_view id. It
 * declares no variables, so executeBindings has nothing to apply and only clears the dirty flags.
 * It passes that text view to DiaryTagMoodBinding's constructor. invalidateAll sets bit 1, so one
 * empty pass is requested.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.R;

public final class ContentViewBinding extends DiaryTagMoodBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps content_view to slot 1 of the two-slot array that mapBindings fills; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.content_view, 1);
    }

    public ContentViewBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));

    }


    private ContentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // After this call, the root in slot 0 has its tag cleared and the root tag is then set.
        this(bindingComponent, root, (AppCompatTextView) bindings[1]);

        mDirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        // Replaces -1 with 1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();

    }


    public ContentViewBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables or observed fields, clearing the flags under the lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }
}
