/*
 * Implements AnswerBookBinding for the answer-book layout, mapping fifteen views and keeping the
 * answer text and the input/tip visibility in step with an AnswerBookVm. Calling setViewModel, or
 * a change in either observed LiveData, sets a bit in dirtyFlags and schedules a rebind.
 * executeBindings then reads and clears the bits, re-registers the LiveData it reads and updates
 * only the views whose bits are set. The bits are 1 for answerText, 2 for showTip, 4 for a new
 * model and 8 for invalidateAll.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.adapter.BindingAdapters;
import com.opensource.svgaplayer.SVGAImageView;
import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.AnswerBookVm;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MeditationAnswerBookBindingImpl extends AnswerBookBinding {
   public static final SparseIntArray viewsWithIds;
   public final ConstraintLayout inputLayout;
   public final ConstraintLayout tipLayout;
   public final AppCompatTextView answerTextView;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.svga_layout, 5);
      ids.put(R.id.word1_view, 6);
      ids.put(R.id.word2_view, 7);
      ids.put(R.id.word3_view, 8);
      ids.put(R.id.question_view, 9);
      ids.put(R.id.answer_view, 10);
      ids.put(R.id.again_view, 11);
      ids.put(R.id.title_bar, 12);
      ids.put(R.id.show_anim_view, 13);
      ids.put(R.id.svga_view, 14);
   }

   public MeditationAnswerBookBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Fifteen views: the root at 0, titleIcon at 1, and inputLayout, tipLayout and
      // answerTextView at 2 to 4. These have no entry in viewsWithIds; 5 to 14 do.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewsWithIds));
   }

   private MeditationAnswerBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the base constructor: again (11), answer (10), titleIcon (1),
      // svgaLayout (5), the three words (6 to 8), showAnim (13) and svga (14). Several share a
      // type, so a wrong index still compiles.
      super(bindingComponent, root, (AppCompatImageView)bindings[11], (AppCompatImageView)bindings[10], (AppCompatImageView)bindings[1], (FrameLayout)bindings[5], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[7], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[13], (SVGAImageView)bindings[14]);
      AppCompatEditText questionView = (AppCompatEditText)bindings[9];
      AppThemeBar titleBar = (AppThemeBar)bindings[12];
      // Replaced by 8 when invalidateAll runs at the end of the constructor.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      ConstraintLayout layout = (ConstraintLayout)bindings[2];
      this.inputLayout = layout;
      layout.setTag(null);
      layout = (ConstraintLayout)bindings[3];
      this.tipLayout = layout;
      layout.setTag(null);
      AppCompatTextView textView = (AppCompatTextView)bindings[4];
      this.answerTextView = textView;
      textView.setTag(null);
      this.titleIcon.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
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
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 8 alone is enough: both masks 13 and 14 in executeBindings include it.
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 holds answerText and slot 1 holds showTip, matching the updateLiveDataRegistration
      // calls below. Only fieldId 0 sets a bit; anything else returns false, so no rebind is
      // requested.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            MutableLiveData showTip = (MutableLiveData)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         MutableLiveData answerText = (MutableLiveData)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void setViewModel(AnswerBookVm viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 4 is in both masks, so a new model refreshes the answer text and the visibility,
         // and re-registers both LiveData against it.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(37);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // The flags are copied and cleared under the lock; a change arriving after this sets
         // fresh bits for the next pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AnswerBookVm viewModel = this.mViewModel;
      boolean inputVisible = false;
      Boolean unset = null;
      String answer = null;
      boolean tipVisible;
      // Worked case: after setViewModel alone dirty is 4, so 4 & 13 and 4 & 14 are both non-zero
      // and both halves run. After a showTip change alone dirty is 2, 2 & 13 is 0, and only the
      // visibility half runs.
      if ((dirty & 15L) != 0L) {
         if ((dirty & 13L) != 0L) {
            MutableLiveData<String> answerText;
            if (viewModel != null) {
               answerText = viewModel.getAnswerText();
            } else {
               answerText = null;
            }

            // Re-registers slot 0 on every pass so a swapped model's LiveData is observed in place
            // of the old one.
            this.updateLiveDataRegistration(0, answerText);
            if (answerText != null) {
               answer = answerText.getValue();
            } else {
               answer = null;
            }
         } else {
            answer = null;
         }

         if ((dirty & 14L) != 0L) {
            MutableLiveData<Boolean> showTip;
            if (viewModel != null) {
               showTip = viewModel.getShowTip();
            } else {
               showTip = null;
            }

            this.updateLiveDataRegistration(1, showTip);
            // safeUnbox turns a null model, LiveData or value into false, so the default shows the
            // input and hides the tip; a true value hides inputLayout and titleIcon and shows
            // tipLayout.
            tipVisible = ViewDataBinding.safeUnbox(showTip != null ? showTip.getValue() : unset);
            inputVisible = !tipVisible;
         } else {
            tipVisible = false;
         }
      } else {
         tipVisible = false;
      }

      // Runs only for bits 2, 4 or 8, the same mask that computed the two flags, so their false
      // defaults are never applied.
      if ((dirty & 14L) != 0L) {
         BindingAdapters.setVisible(this.inputLayout, inputVisible);
         BindingAdapters.setVisible(this.tipLayout, tipVisible);
         BindingAdapters.setVisible(this.titleIcon, inputVisible);
      }

      if ((dirty & 13L) != 0L) {
         // Runs for bits 1, 4 or 8, so a showTip change alone leaves the text as it is.
         TextViewBindingAdapter.setText(this.answerTextView, answer);
      }
   }
}
