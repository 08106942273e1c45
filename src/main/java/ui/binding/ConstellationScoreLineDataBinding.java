package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import text.TextBindingAdapter;

import com.sj.heartlandx.ui.widget.ConstellationScoreProgressView;

/**
 * Bit 0x1 is name, 0x2 is score and 0x4 is a full pass. Name and score reach their views on their
 * own masks.
 */
public final class ConstellationScoreLineDataBinding extends ConstellationScoreLineBinding {

  public long mDirtyFlags;
  public ConstellationScoreLineDataBinding(f_2 bindingComponent, View root,
      ConstellationScoreProgressView progress,
      AppCompatTextView tvPrimary,
      AppCompatTextView tvSecondary) {
      super(bindingComponent, root, progress,                tvPrimary,                tvSecondary        );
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
  public final void setName(String Name) {
    this.mName = Name;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Property ids 25 and 32 are the same ones ConstellationScoreLineOrangeDataBinding uses for
    // its two setters.
    notifyPropertyChanged(25);
    R();
  }
  @Override
  public final void setScore(Integer Score) {
    this.mScore = Score;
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
    final String name = mName;
    final Integer score = mScore;
    boolean scoreNull = false;
    String javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore = null;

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


        // For example, score 85 gives "85" and a null score gives "0".
        if ((dirtyFlags & 0x6L) != 0) {

                // a missing score is shown as 0
                javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore = String.valueOf(scoreNull ? 0 : score.intValue());
        }
    }
        if ((dirtyFlags & 0x6L) != 0) {
            // The progress view gets the raw Integer, which may be null. Only the text gets the 0
            // fallback.
            this.progress.setScoreProgress(score);
            TextBindingAdapter.setText(this.tvSecondary, javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxScore);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A name change alone does not touch the score views, and a score change alone does
            // not touch the name.
            TextBindingAdapter.setText(this.tvPrimary, name);
        }
  }
}
