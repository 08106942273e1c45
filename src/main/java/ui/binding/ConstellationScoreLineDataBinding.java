/*
 * Shows one constellation score line: a name in the primary text, and a score drawn by a
 * ConstellationScoreProgressView and repeated as a number in the secondary text. setName sets
 * dirty bit 1 and setScore sets bit 2; each then notifies property observers and requests a
 * rebind. invalidateAll sets bit 4. executeBindings takes and clears the flags under the object's
 * lock, updates the score views for mask 0x6 and the name for mask 0x5, and so leaves the other
 * variable's views alone.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

public final class ConstellationScoreLineDataBinding extends ConstellationScoreLineBinding {

  public long mDirtyFlags;
  public ConstellationScoreLineDataBinding(DataBindingComponent bindingComponent, View root) {
    // Collects four slots: the root in slot 0 and the three bound views in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ConstellationScoreLineDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the progress view, slot 1 the primary text and slot 3 the secondary text.
    this(bindingComponent, root, (ConstellationScoreProgressView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
    // Replaced by invalidateAll below, which leaves only bit 4 set.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progress.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ConstellationScoreLineDataBinding(DataBindingComponent bindingComponent, View root,
      ConstellationScoreProgressView progress,
      AppCompatTextView tvPrimary,
      AppCompatTextView tvSecondary) {
      super(bindingComponent, root, progress,                tvPrimary,                tvSecondary        );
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

  /**
   * Bit 4 matches both 0x5 and 0x6, so a full invalidation redraws the name and the score.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * Bit 1 matches only mask 0x5, so a new name rewrites the primary text alone.
   */
  @Override
  public final void setName(String Name) {
    this.mName = Name;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }
  /**
   * Bit 2 matches only mask 0x6, so a new score updates the progress view and the number but not
   * the name.
   */
  @Override
  public final void setScore(Integer Score) {
    this.mScore = Score;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock keeps a setter call made during the pass for
    // the next pass.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final String name = this.mName;
    final Integer score = this.mScore;
    boolean scoreNull = false;
    String javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore = null;

    // Example: a score of 75 gives the text 75; a null score gives 0 in the text, while the
    // progress view still receives the null itself.
    if ((dirtyFlags & 0x6L) != 0) {

            // read score == null
            scoreNull = (score) == (null);
        if((dirtyFlags & 0x6L) != 0) {
            if(scoreNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        if ((dirtyFlags & 0x6L) != 0) {

                // a missing score is shown as 0
                javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore = String.valueOf(scoreNull ? 0 : score.intValue());
        }
    }
        if ((dirtyFlags & 0x6L) != 0) {
            // The boxed score goes to the progress view as it is, so that view handles a null
            // score on its own.
            this.progress.setScoreProgress(score);
            TextViewBindingAdapter.setText(this.secondaryText, javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, name);
        }
  }
}
