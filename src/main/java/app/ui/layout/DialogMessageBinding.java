/*
 * Binds the service_dialog_message layout, which has a title, a message, cancel and confirm
 * buttons and a divider, to a MessageDialog.MessageViewModel held in mData. setData stores the
 * model and schedules a rebind; the concrete subclass then observes the model's texts and writes
 * them to these views. The static factories use the default DataBindingComponent and cast the
 * result, so the layout must map to this type.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.service.R;
import com.sj.heartlandx.service.ui.dialog.MessageDialog;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Written only through setData; reading it directly skips the rebind that setData schedules.
   */
  public MessageDialog.MessageViewModel mData;

  /**
   * The constructor takes messageView before titleView, which is not the order the fields are
   * declared in, so callers must pass the arguments in this order.
   */
  public DialogMessageBinding(DataBindingComponent _bindingComponent, View _root,
      TextView cancelView, TextView confirmView, View divider, TextView messageView,
      AppCompatTextView titleView) {
    // The 4 reserves one observer slot for each of the model's four LiveData texts; the subclass
    // registers them by index.
    super(_bindingComponent, _root, 4);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.divider = divider;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  /**
   * A null model is allowed; the subclass then treats every text as empty and hides the text
   * views.
   */
  public abstract void setData(@Nullable MessageDialog.MessageViewModel data);

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DialogMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_dialog_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DialogMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_dialog_message, null, false, component);
  }

  public static DialogMessageBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DialogMessageBinding) ViewDataBinding.bind(component, view, R.layout.service_dialog_message);
  }
}
