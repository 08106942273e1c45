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

import com.sj.heartlandx.R;

/**
 * Binding for the login agreement dialog. It exposes three text views, has no variables and so no
 * setters.
 */
public abstract class LoginAgreementDialogBinding extends n_2 {
  public final AppCompatTextView titleView;

  public final AppCompatTextView contentView;

  public final AppCompatTextView cancelView;

  public LoginAgreementDialogBinding(f_2 _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView contentView, AppCompatTextView cancelView) {
    // Zero is passed here; LoginAgreementDialogBindingImpl's P returns false for every slot.
    super(_bindingComponent, 0, _root);
    this.titleView = titleView;
    this.contentView = contentView;
    this.cancelView = cancelView;
  }

  @NonNull
  public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_dialog_login_agreement maps to any other binding
    // type.
    return (LoginAgreementDialogBinding) n_2.I(inflater, R.layout.app_dialog_login_agreement, root, attachToRoot, null);
  }

  @NonNull
  public static LoginAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (LoginAgreementDialogBinding) n_2.I(inflater, R.layout.app_dialog_login_agreement, null, false, null);
  }

  public static LoginAgreementDialogBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (LoginAgreementDialogBinding) n_2.f(null, R.layout.app_dialog_login_agreement, view);
  }
}
