package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateSetupVm;

/**
 * Abstract binding for the meditation layout: five text views and one variable, viewModel. The
 * variable stays null until setViewModel is called.
 */
public abstract class MeditationBinding extends ViewDataBinding {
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
   public MeditationBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatTextView thirdTextView, AppCompatTextView fourthTextView, AppCompatTextView fifthTextView) {
      // Two local fields are reserved in the superclass.
      super(bindingComponent, root, 2);
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.fifthTextView = fifthTextView;
   }

   public static MeditationBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MeditationBinding)ViewDataBinding.bind(component, view, R.layout.app_activity_meditation);
   }

   public static MeditationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MeditationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditation, parent, attachToParent, component);
   }

   /**
    * No parent and never attached; the caller must add the root view.
    */
   public static MeditationBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MeditationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditation, null, false, component);
   }

   public abstract void setViewModel(MeditateSetupVm viewModel);
}
