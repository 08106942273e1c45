/*
 * Binds the constellation score card: a score ring, a score label, three included score-line
 * layouts and three included lucky-item layouts. The include tables tell mapBindings which child
 * bindings to create and in which slots to put them, and the constructor registers each child it
 * finds as a contained binding. invalidateAll, hasPendingBindings and setLifecycleOwner fan out
 * from this binding to all six children. executeBindings pushes constants, nulls and string
 * resources into the views and children, then flushes each child with executeBindingsOn.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.widget.ConstellationScoreRingView;

public final class ConstellationScoreBindingImpl extends ConstellationScoreBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the array size passed to mapBindings; only views 3 and 4 carry
        // includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        String[][] layouts = sIncludes.layouts;
        // The three score lines inside view 3 go to slots 7, 8 and 9 (pink, orange, blue). Names,
        // slot indexes and layout ids must stay aligned position by position across the three
        // arrays.
        layouts[3] = new String[] {"app_binder_constellation_score_line_pink", "app_binder_constellation_score_line_orange", "app_binder_constellation_score_line_blue"};
        int[][] indexes = sIncludes.indexes;
        indexes[3] = new int[] {7, 8, 9};
        int[][] layoutIds = sIncludes.layoutIds;
        layoutIds[3] = new int[] {R.layout.app_binder_constellation_score_line_pink,
                R.layout.app_binder_constellation_score_line_orange,
                R.layout.app_binder_constellation_score_line_blue};
        // View 4 includes the same lucky layout three times, filling slots 10 to 12.
        layouts[4] = new String[] {"app_binder_constellation_lucky", "app_binder_constellation_lucky", "app_binder_constellation_lucky"};
        indexes[4] = new int[] {10, 11, 12};
        layoutIds[4] = new int[] {R.layout.app_binder_constellation_lucky,
                R.layout.app_binder_constellation_lucky,
                R.layout.app_binder_constellation_lucky};
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id and placed after the tagged slots, in
        // 13 and 14.
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.scoreLayout, 14);
    }
    // views
    public final ConstellationScoreRingView mboundView1;
    public final AppCompatTextView mboundView2;
    public final ConstellationScoreLineBinding mboundView9;
    public final ConstellationScoreLineOrangeBinding mboundView8;
    public final BinderConstellationScoreLineBinding mboundView7;
    public final ConstellationLuckyBinding mboundView10;
    public final ConstellationLuckyBinding mboundView11;
    public final ConstellationLuckyBinding mboundView12;
    public final AppCompatTextView mboundView6;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    public ConstellationScoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds the 15-slot array, which also creates the child bindings for the included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ConstellationScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        final FrameLayout scoreLayout = (FrameLayout) bindings[14];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[13];
        this.llLeft.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstellationScoreRingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (BinderConstellationScoreLineBinding) bindings[7];
        // setContainedBinding makes the child forward its rebind requests to this binding, so
        // child and parent are flushed together.
        if (this.mboundView7 != null) {
            setContainedBinding(this.mboundView7);
        }
        this.mboundView8 = (ConstellationScoreLineOrangeBinding) bindings[8];
        if (this.mboundView8 != null) {
            setContainedBinding(this.mboundView8);
        }
        this.mboundView9 = (ConstellationScoreLineBinding) bindings[9];
        if (this.mboundView9 != null) {
            setContainedBinding(this.mboundView9);
        }
        this.mboundView10 = (ConstellationLuckyBinding) bindings[10];
        if (this.mboundView10 != null) {
            setContainedBinding(this.mboundView10);
        }
        this.mboundView11 = (ConstellationLuckyBinding) bindings[11];
        if (this.mboundView11 != null) {
            setContainedBinding(this.mboundView11);
        }
        this.mboundView12 = (ConstellationLuckyBinding) bindings[12];
        if (this.mboundView12 != null) {
            setContainedBinding(this.mboundView12);
        }
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.llRight.setTag(null);
        this.tvScore.setTag(null);
        // Stores the binding on the root view for later bind calls.
        setRootTag(root);
        // Sets the full-refresh bit and invalidates every child before the first pass is
        // scheduled.
        invalidateAll();
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic variable assignment does nothing here.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true when this binding or any of the six children has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this binding defines, and it selects both the value
                // branch and the label branch in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Each child keeps its own dirty flags, so each one must be invalidated separately; the
        // rebind the child requests is forwarded to this binding.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner so that anything they observe follows the same lifecycle
        // as this card.
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after invalidateAll, dirtyFlags is 0x2, so rebindFlags is 0x2, rebindSet
        // becomes 1 and updateFlags is 0x2, which gives scoreText "0".
        long rebindFlags = dirtyFlags & 0x3L;
        int rebindSet;
        if (rebindFlags != 0) {
            rebindSet = 1;
            if (rebindFlags != 0) {
                dirtyFlags |= 0x8L;
            }
        } else {
            rebindSet = 0;
        }
        long updateFlags = 0x3L & dirtyFlags;
        String scoreText;
        if (updateFlags != 0) {
            // never reached: rebindSet is 1 whenever updateFlags is set
            if (rebindSet == 0) {
                throw null;
            }
            // String.valueOf(0) yields "0", so mboundView2 reads "0" after each full refresh.
            scoreText = String.valueOf(0);
        } else {
            scoreText = null;
        }
        if (updateFlags != 0) {
            // Resets the ring, each score line and the lucky first values to null and clears the
            // two remaining texts.
            this.mboundView1.setRingScore(null);
            TextViewBindingAdapter.setText(this.mboundView2, scoreText);
            this.mboundView7.setScore(null);
            this.mboundView8.setScoreValue(null);
            this.mboundView9.setScore(null);
            this.mboundView10.setFirstValue(null);
            this.mboundView11.setFirstValue(null);
            this.mboundView12.setFirstValue(null);
            TextViewBindingAdapter.setText(this.mboundView6, null);
            TextViewBindingAdapter.setText(this.tvScore, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Labels are read from resources on each full refresh. Each child type names its
            // setter differently (setText, setScoreText, setName, setSecondValue), so the call has
            // to match that child's class.
            this.mboundView7.setText(getRoot().getResources().getString(R.string.app_constellation_love));
            this.mboundView8.setScoreText(getRoot().getResources().getString(R.string.app_constellation_money));
            this.mboundView9.setName(getRoot().getResources().getString(R.string.app_constellation_work));
            this.mboundView10.setSecondValue(getRoot().getResources().getString(R.string.app_constellation_connection));
            this.mboundView11.setSecondValue(getRoot().getResources().getString(R.string.app_constellation_lucky_color));
            this.mboundView12.setSecondValue(getRoot().getResources().getString(R.string.app_constellation_food));
        }
        // Flushes each child right away so that its views update within this pass instead of
        // waiting for the child's own scheduled rebind.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
}
