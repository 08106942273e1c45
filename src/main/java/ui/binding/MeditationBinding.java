package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateSetupVm;

/**
 * Abstract binding for the meditation layout: five text views and one variable, viewModel. The
 * variable stays null until setViewModel is called.
 */
public abstract class MeditationBinding extends n_2 {
   public final AppCompatTextView firstTextView;
   public final AppCompatTextView secondTextView;
   public final AppCompatTextView thirdTextView;
   public final AppCompatTextView fourthTextView;
   public final AppCompatTextView fifthTextView;
   public MeditateSetupVm viewModel;

   /**
    * The five text views are all the same type, so a swapped argument compiles silently. Pass them
    * first to fifth in layout order.
    */
   public MeditationBinding(f_2 bindingComponent, View root, AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatTextView thirdTextView, AppCompatTextView fourthTextView, AppCompatTextView fifthTextView) {
      // Two local fields are reserved in the superclass.
      super(bindingComponent, 2, root);
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.fifthTextView = fifthTextView;
   }

   public static MeditationBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (MeditationBinding)n_2.f(null, R.layout.app_activity_meditation, view);
   }

   public static MeditationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (MeditationBinding)n_2.I(inflater, R.layout.app_activity_meditation, parent, attachToParent, null);
   }

   /**
    * No parent and never attached; the caller must add the root view.
    */
   public static MeditationBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (MeditationBinding)n_2.I(inflater, R.layout.app_activity_meditation, null, false, null);
   }

   public abstract void setViewModel(MeditateSetupVm viewModel);
}
