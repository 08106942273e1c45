/*
 * Abstract binding for the commemorate item layout, holding one text view and a CommemorateItem
 * variable in mItem. The concrete subclass implements setItem, which records the item and
 * schedules a rebind that fills the text view. The static inflate and bind methods build that
 * subclass for app_binder_commemorate through ViewDataBinding.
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

import app.diary.CommemorateBinder;
import com.sj.heartlandx.R;

public abstract class CommemorateBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public CommemorateBinder.CommemorateItem mItem;

  public CommemorateBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView textView) {
    // No local observable fields are reserved, so the item is treated as a plain value and is not
    // observed for internal changes.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable CommemorateBinder.CommemorateItem item);

  public CommemorateBinder.CommemorateItem getItem() {
    return mItem;
  }


  @NonNull
  public static CommemorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root may still be given so the new view gets layout parameters that
    // match it.
    return (CommemorateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_commemorate, root, attachToRoot, component);
  }

  @NonNull
  public static CommemorateBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and does not attach.
    return (CommemorateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_commemorate, null, false, component);
  }

  public static CommemorateBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Expects the root view of an inflated app_binder_commemorate layout.
    return (CommemorateBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_commemorate);
  }
}
