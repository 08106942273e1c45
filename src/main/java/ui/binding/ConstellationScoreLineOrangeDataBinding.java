/*
 * Binds the orange score line: the score text goes into the title view, and the boxed score value
 * drives the progress view and a numeric value text. setScoreText sets dirty bit 1 and
 * setScoreValue sets bit 2; each then notifies observers and requests a rebind. invalidateAll sets
 * bit 4. executeBindings consumes the flags under the object's lock and refreshes the value views
 * for mask 0x6 and the title for mask 0x5.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

public final class ConstellationScoreLineOrangeDataBinding extends ConstellationScoreLineOrangeBinding {

  public long mDirtyFlags;
  public ConstellationScoreLineOrangeDataBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root in slot 0, then the title, progress and value views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ConstellationScoreLineOrangeDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the progress view, slot 1 the title view and slot 3 the value view; a layout with
    // other view types fails here with ClassCastException.
    this(bindingComponent, root, (ConstellationScoreProgressView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
    // invalidateAll below narrows this to bit 4.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressView.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ConstellationScoreLineOrangeDataBinding(DataBindingComponent bindingComponent,
      View root,
      ConstellationScoreProgressView progressView,
      AppCompatTextView titleView, AppCompatTextView valueView) {
      super(bindingComponent, root, progressView,                titleView,                valueView        );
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
   * Bit 4 falls in both masks, 0x5 and 0x6, so a full invalidation rewrites every view.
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
   * Bit 1 matches only mask 0x5, so the title changes and the progress and value views stay as
   * they are.
   */
  @Override
  public final void setScoreText(String ScoreText) {
    this.mScoreText = ScoreText;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }
  /**
   * Bit 2 matches only mask 0x6, which updates the progress and the numeric text.
   */
  @Override
  public final void setScoreValue(Integer ScoreValue) {
    this.mScoreValue = ScoreValue;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps a setter call made during this pass for
    // the next pass.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final String scoreText = mScoreText;
    final Integer scoreValue = mScoreValue;
    boolean scoreValueNull = false;
    String javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue = null;

    // Example: a value of 42 gives the text 42; a null value gives 0 as text, while the progress
    // view still gets null.
    if ((dirtyFlags & 0x6L) != 0) {

            // read scoreValue == null
            scoreValueNull = (scoreValue) == (null);
        if((dirtyFlags & 0x6L) != 0) {
            if(scoreValueNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        if ((dirtyFlags & 0x6L) != 0) {

                // a missing score is shown as 0
                javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue = String.valueOf(scoreValueNull ? 0 : scoreValue.intValue());
        }
    }
        if ((dirtyFlags & 0x6L) != 0) {
            // The progress view receives the boxed value unchanged, so it must cope with a null
            // score itself.
            this.progressView.setScoreProgress(scoreValue);
            TextViewBindingAdapter.setText(this.valueView, javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Sets the title to the score text; a null score text is passed on as null.
            TextViewBindingAdapter.setText(this.titleView, scoreText);
        }
  }
}
