/*
 * Binds one score line, made of a label text, a numeric value text and a progress view. The
 * setters store their value, set a dirty bit (0x1 for text, 0x2 for score), notify and request a
 * rebind, while invalidateAll sets 0x4 for a full refresh. executeBindings takes and clears the
 * flags under the instance lock and rewrites only the views whose inputs changed. Construction
 * runs through the mapping constructor, which casts the mapped views, clears their tags and
 * schedules a full pass.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

public final class ConstellationScoreLineItemBinding extends BinderConstellationScoreLineBinding {

  /**
   * Starts at 0, and the constructor does not call invalidateAll(). No view is written until a setter or invalidateAll()
   * runs.
   */
  public long mDirtyFlags;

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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public final void setScore(Integer score) {
    this.mScore = score;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // marks its bit again and gets another rebind instead of being lost.
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    final String text = this.mText;
    int scoreValue = 0;
    final Integer score = this.mScore;
    boolean scoreIsNull = false;
    Integer boundScore = null;
    int unboxedScore = 0;
    boolean scoreIsNotNull = false;
    String scoreValueString = null;

    // Mask 0x6 is the score bit or the full-refresh bit.
    if ((dirtyFlags & 0x6L) != 0) {
        boundScore = score;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        scoreIsNull = (boundScore) == (null);
        if ((dirtyFlags & 0x6L) != 0) {
                if (scoreIsNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }

        scoreIsNotNull = !scoreIsNull;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        if (scoreIsNotNull) {
            unboxedScore = score;
        }
    }
    // a missing score is shown as 0
    if (scoreIsNotNull) {
            scoreValue = unboxedScore;
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // For example, a score of 72 gives "72", and a null score gives "0".
            scoreValueString = String.valueOf(scoreValue);
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // The progress view gets the raw Integer, which can be null, while the value text gets the
        // converted string.
        this.scoreView.setScoreProgress(score);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, scoreValueString);
    }
    // Mask 0x5 is the text bit or the full-refresh bit. So setText alone rewrites only the label,
    // and setScore alone leaves the label untouched.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, text);
    }
  }

  public ConstellationScoreLineItemBinding(DataBindingComponent bindingComponent, View root) {

     // Four slots are mapped: 0 is the root ConstraintLayout, 1 the label, 2 the progress view and
     // 3 the value text.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));

  }


  private ConstellationScoreLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

     this(bindingComponent, root, (ConstellationScoreProgressView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);

     // This is set after the field constructor and before invalidateAll, which then narrows it to
     // 0x4.
     mDirtyFlags = -1L;

     ((ConstraintLayout) bindings[0]).setTag(null);

     this.scoreView.setTag(null);

     this.labelText.setTag(null);

     this.valueText.setTag(null);

     setRootTag(root);

     invalidateAll();

  }


  public ConstellationScoreLineItemBinding(DataBindingComponent bindingComponent, View root,
      ConstellationScoreProgressView scoreView, AppCompatTextView labelText,
      AppCompatTextView valueText) {
    super(bindingComponent, root, scoreView, labelText, valueText);
  }

}
