/*
 * Declares the data binding base for the app_activity_answer_book layout. It holds the layout's
 * image views, the SVGA container and player view, and an AnswerBookVm variable. The static bind
 * and inflate methods pass the view or layout id to ViewDataBinding, which returns the concrete
 * generated subclass. setViewModel is left to that subclass, which stores the model and schedules
 * a rebind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.AnswerBookVm;

public abstract class AnswerBookBinding extends ViewDataBinding {
   public final AppCompatImageView againView;
   public final AppCompatImageView answerView;
   public final AppCompatImageView titleIcon;
   public final FrameLayout svgaLayout;
   public final AppCompatImageView word1View;
   public final AppCompatImageView word2View;
   public final AppCompatImageView word3View;
   public final AppCompatImageView showAnimView;
   public final SVGAImageView svgaView;
   /**
    * Written by the subclass's setViewModel; getViewModel returns null until that call.
    */
   public AnswerBookVm mViewModel;

   public AnswerBookBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView againView, AppCompatImageView answerView, AppCompatImageView titleIcon, FrameLayout svgaLayout, AppCompatImageView word1View, AppCompatImageView word2View, AppCompatImageView word3View, AppCompatImageView showAnimView, SVGAImageView svgaView) {
      // Reserves two observable field slots; MeditationAnswerBookBindingImpl registers the model's
      // answerText and showTip LiveData in slots 0 and 1.
      super(bindingComponent, root, 2);
      this.againView = againView;
      this.answerView = answerView;
      this.titleIcon = titleIcon;
      this.svgaLayout = svgaLayout;
      this.word1View = word1View;
      this.word2View = word2View;
      this.word3View = word3View;
      this.showAnimView = showAnimView;
      this.svgaView = svgaView;
   }

   public static AnswerBookBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // The cast assumes the view was inflated from app_activity_answer_book, so the returned
      // binding is a subclass of this type.
      return (AnswerBookBinding)ViewDataBinding.bind(component, view, R.layout.app_activity_answer_book);
   }

   public static AnswerBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (AnswerBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_answer_book, parent, attachToParent, component);
   }

   public static AnswerBookBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // With no parent, the root's layout parameters from XML are not applied until the caller
      // adds the view to a parent.
      return (AnswerBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_answer_book, null, false, component);
   }

   public abstract void setViewModel(AnswerBookVm viewModel);

   public AnswerBookVm getViewModel() {
      return mViewModel;
   }

}
