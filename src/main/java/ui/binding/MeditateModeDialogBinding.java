package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import app.ui.UiState;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateModeVm;

/**
 * Abstract binding for the meditate mode dialog. viewModel and listener hold the values last
 * passed to the subclass setters.
 */
public abstract class MeditateModeDialogBinding extends n_2 {
  public final AppCompatTextView textView;

  public MeditateModeVm viewModel;

  public UiState listener;

  public MeditateModeDialogBinding(f_2 _bindingComponent, View _root,
      AppCompatTextView textView) {
    // One slot is passed to the base, unlike the zero used by the plain item bindings here.
    super(_bindingComponent, 1, _root);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable MeditateModeVm viewModel);

  public abstract void setListener(@Nullable UiState listener);

  @NonNull
  public static MeditateModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_dialog_meditate_mode maps to any other binding
    // type.
    return (MeditateModeDialogBinding) n_2.I(inflater, R.layout.app_dialog_meditate_mode, root, attachToRoot, null);
  }

  @NonNull
  public static MeditateModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (MeditateModeDialogBinding) n_2.I(inflater, R.layout.app_dialog_meditate_mode, null, false, null);
  }

  /**
   * Wraps an already inflated view rather than creating a new one.
   */
  public static MeditateModeDialogBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (MeditateModeDialogBinding) n_2.f(null, R.layout.app_dialog_meditate_mode, view);
  }
}
