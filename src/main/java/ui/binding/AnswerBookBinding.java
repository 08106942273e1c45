package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.AnswerBookVm;

/**
 * Abstract binding for the answer book layout: seven views and the viewModel variable. The two
 * local fields are answerText (0) and showTip (1), as used in MeditationAnswerBookBindingImpl.
 */
public abstract class AnswerBookBinding extends n_2 {
   public final AppCompatImageView againView;
   public final AppCompatImageView answerView;
   public final AppCompatImageView titleIcon;
   public final FrameLayout svgaLayout;
   public final AppCompatImageView word1View;
   public final AppCompatImageView word2View;
   public final AppCompatImageView word3View;
   public AnswerBookVm viewModel;

   /**
    * Five parameters share the same image type; order must be again, answer, titleIcon,
    * svgaLayout, word1, word2, word3. A swapped argument still compiles.
    */
   public AnswerBookBinding(f_2 bindingComponent, View root, AppCompatImageView againView, AppCompatImageView answerView, AppCompatImageView titleIcon, FrameLayout svgaLayout, AppCompatImageView word1View, AppCompatImageView word2View, AppCompatImageView word3View) {
      super(bindingComponent, 2, root);
      this.againView = againView;
      this.answerView = answerView;
      this.titleIcon = titleIcon;
      this.svgaLayout = svgaLayout;
      this.word1View = word1View;
      this.word2View = word2View;
      this.word3View = word3View;
   }

   public static AnswerBookBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (AnswerBookBinding)n_2.f(null, R.layout.app_activity_answer_book, view);
   }

   public static AnswerBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (AnswerBookBinding)n_2.I(inflater, R.layout.app_activity_answer_book, parent, attachToParent, null);
   }

   public static AnswerBookBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (AnswerBookBinding)n_2.I(inflater, R.layout.app_activity_answer_book, null, false, null);
   }

   public abstract void setViewModel(AnswerBookVm viewModel);
}
