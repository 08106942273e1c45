/*
 * Binding for the login agreement dialog layout that exposes its cancel button, confirm button and
 * content text view, and declares no variables. The concrete subclass only maps these views from
 * the inflated layout. The static inflate and bind methods create that subclass for
 * app_dialog_login_agreement through ViewDataBinding.
 */
package ui.binding;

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

public abstract class LoginAgreementDialogBinding extends ViewDataBinding {
  public final AppCompatTextView btnCancel;

  public final AppCompatTextView btnConfirm;

  public final AppCompatTextView tvContent;

  public LoginAgreementDialogBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView btnCancel, AppCompatTextView btnConfirm, AppCompatTextView tvContent) {
    // No observable fields are reserved because the layout binds no expressions; callers set text
    // and listeners on the exposed views directly.
    super(_bindingComponent, _root, 0);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root only supplies layout parameters and the dialog view is not
    // added to it.
    return (LoginAgreementDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_login_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates the dialog layout detached, leaving the caller to attach the root view.
    return (LoginAgreementDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_login_agreement, null, false, component);
  }

  public static LoginAgreementDialogBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Expects the root of an already inflated app_dialog_login_agreement layout.
    return (LoginAgreementDialogBinding) ViewDataBinding.bind(component, view, R.layout.app_dialog_login_agreement);
  }
}
