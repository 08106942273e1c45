/*
 * Fills the meditation summary card with fixed values. Each rebind hides the icon, passes null
 * sources to the image loader, shows the mood text and puts the empty-meditation string into the
 * meditation text. The class has no variables or observed fields, so in this class only
 * invalidateAll, called at the end of the constructor, starts a rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.adapter.ImageBindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;

public final class MineMeditationBinding extends MineDataBinding {

    /**
     * Slots 4 to 6 hold the title and the two row layouts. These have ids but no binding marker,
     * and no field keeps them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvMood;
    public final AppCompatTextView tvMeditation;
    // variables
    public long mDirtyFlags;

    public MineMeditationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                sViewsWithIds));
    }

    private MineMeditationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is registered for observation, which matches onFieldChange
        // always returning false.
        super(bindingComponent, 0, root);
        // invalidateAll() overwrites this at the end of the constructor, leaving 0x2.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ivIcon = (AppCompatImageView) bindings[1];
        ivIcon.setTag(null);
        tvMood = (AppCompatTextView) bindings[2];
        tvMood.setTag(null);
        tvMeditation = (AppCompatTextView) bindings[3];
        tvMeditation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.llMood, 5);
        sViewsWithIds.put(R.id.llMeditation, 6);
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
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long bindDirty = dirtyFlags & 0x3L;
        // mood
        boolean mood;
        if (bindDirty != 0L) {
            if (bindDirty != 0L) {
                dirtyFlags |= 0x4L;
            }
            // mood is true whenever this branch runs, and the views are written only under the
            // same mask, so every rebind shows tvMood. Example: after invalidateAll, 0x2 & 0x3 =
            // 0x2, so mood is true and tvMood becomes visible.
            mood = true;
        } else {
            mood = false;
        }
        long textDirty = dirtyFlags & 0x3L;
        // resources.getString(R.string.app_mine_today_data_meditation_empty)
        String resourcesGetStringRAppMineTodayDataMeditationEmpty = textDirty != 0L
                ? tvMeditation.getResources().getString(R.string.app_mine_today_data_meditation_empty) : null;

        if (textDirty != 0L) {
            BindingAdapters.setVisible(this.ivIcon, false);
            ImageBindingAdapters.loadImageOrPlaceholder(this.ivIcon, null, null);
            BindingAdapters.setVisible(this.tvMood, mood);
            TextViewBindingAdapter.setText(this.tvMeditation, resourcesGetStringRAppMineTodayDataMeditationEmpty);
        }
    }
    /* flag mapping
        flag 0 (0x1L): today
        flag 1 (0x2L): null
    flag mapping end*/
}
