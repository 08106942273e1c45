/*
 * Declares the data binding base for the app_activity_meditation layout, exposing five text views
 * and a MeditateSetupVm variable kept in mVm. The static methods resolve the layout's generated
 * subclass through ViewDataBinding, and setVm is left to that subclass.
 */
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

public abstract class MeditationBinding extends ViewDataBinding {
   public final AppCompatTextView authorView;
   public final AppCompatTextView contentView;
   public final AppCompatTextView timeView;
   public final AppCompatTextView tipView;
   public final AppCompatTextView titleView;
   public MeditateSetupVm mVm;

   /**
    * All five views share one type, so passing them out of the author, content, time, tip, title
    * order still compiles but binds the wrong views.
    */
   public MeditationBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView authorView, AppCompatTextView contentView, AppCompatTextView timeView, AppCompatTextView tipView, AppCompatTextView titleView) {
      // Reserves two observable field slots for the subclass to register observables in.
      super(bindingComponent, root, 2);
      this.authorView = authorView;
      this.contentView = contentView;
      this.timeView = timeView;
      this.tipView = tipView;
      this.titleView = titleView;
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

   public static MeditationBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MeditationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditation, null, false, component);
   }

   /**
    * Abstract: the concrete subclass decides how the model reaches mVm and the views.
    */
   public abstract void setVm(MeditateSetupVm viewModel);

   public MeditateSetupVm getVm() {
      // Returns null until a model has been stored.
      return mVm;
   }

}
