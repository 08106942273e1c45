/*
 * Abstract binding for the meditate mode dialog layout, holding one text view, a MeditateModeVm in
 * mViewModel and a MultiTypeAdapter in mListener. The concrete subclass implements both setters to
 * store the value and schedule a rebind; the getters only return the stored fields. The static
 * factories create that subclass for app_dialog_meditate_mode through ViewDataBinding.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateModeVm;

public abstract class MeditateModeDialogBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public MeditateModeVm mViewModel;

  /**
   * Holds the MultiTypeAdapter given to setListener.
   */
  public MultiTypeAdapter mListener;

  public MeditateModeDialogBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView textView) {
    // One local observable field slot, index 0, is reserved for a source the subclass observes on
    // the view model.
    super(_bindingComponent, _root, 1);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable MeditateModeVm viewModel);

  public MeditateModeVm getViewModel() {
    return mViewModel;
  }


  public abstract void setListener(@Nullable MultiTypeAdapter listener);

  public MultiTypeAdapter getListener() {
    return mListener;
  }


  @NonNull
  public static MeditateModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the dialog view is added to root, which must then be non-null;
    // otherwise root only supplies layout parameters.
    return (MeditateModeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_meditate_mode, root, attachToRoot, component);
  }

  @NonNull
  public static MeditateModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates the layout with no parent and no attaching.
    return (MeditateModeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_meditate_mode, null, false, component);
  }

  public static MeditateModeDialogBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view passed in must be the root of an inflated app_dialog_meditate_mode layout.
    return (MeditateModeDialogBinding) ViewDataBinding.bind(component, view, R.layout.app_dialog_meditate_mode);
  }
}
