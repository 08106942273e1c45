package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import text.TextBindingAdapter;

import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

/**
 * Bit 0x1 is scoreText, 0x2 is scoreValue and 0x4 is a full pass, which falls inside both masks.
 */
public final class ConstellationScoreLineOrangeDataBinding extends ConstellationScoreLineOrangeBinding {

  public long mDirtyFlags;
  public ConstellationScoreLineOrangeDataBinding(f_2 bindingComponent,
      View root,
      ConstellationScoreProgressView progressView,
      AppCompatTextView titleView, AppCompatTextView valueView) {
      super(bindingComponent, root, progressView,                titleView,                valueView        );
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
        // Setting the full-pass bit makes the next j write every view, even with both variables
        // still null.
        mDirtyFlags = 4L;
    }
    R();
  }

  @Override
  public final boolean P(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public final void setScoreText(String ScoreText) {
    this.mScoreText = ScoreText;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    R();
  }
  @Override
  public final void setScoreValue(Integer ScoreValue) {
    this.mScoreValue = ScoreValue;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    R();
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final String scoreText = mScoreText;
    final Integer scoreValue = mScoreValue;
    boolean scoreValueNull = false;
    String javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue = null;

    // The value text and the progress view depend only on scoreValue, so a scoreText change alone
    // skips them.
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


        // For example, 72 gives "72" and null gives "0".
        if ((dirtyFlags & 0x6L) != 0) {

                // a missing score is shown as 0
                javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue = String.valueOf(scoreValueNull ? 0 : scoreValue.intValue());
        }
    }
        if ((dirtyFlags & 0x6L) != 0) {
            // The progress view gets the raw Integer, possibly null, while the text above falls
            // back to 0.
            this.progressView.setScoreProgress(scoreValue);
            TextBindingAdapter.setText(this.valueView, javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScoreValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title is written from scoreText only when it changed or on a full pass.
            TextBindingAdapter.setText(this.titleView, scoreText);
        }
  }
}
