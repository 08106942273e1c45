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

import app.diary.CommemorateBinder;
import com.sj.heartlandx.R;

/**
 * Abstract binding for the commemorate item layout. The subclass implements setItem, and item
 * holds whatever value was last passed to it, null included.
 */
public abstract class CommemorateBinding extends n_2 {
  public final AppCompatTextView textView;

  public CommemorateBinder.CommemorateItem item;

  public CommemorateBinding(f_2 _bindingComponent, View _root, AppCompatTextView textView) {
    // Passes 0 as the second base argument; CommemorateBindingImpl agrees, since its P always
    // returns false.
    super(_bindingComponent, 0, _root);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable CommemorateBinder.CommemorateItem item);

  @NonNull
  public static CommemorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_binder_commemorate resolves to any other binding
    // type.
    return (CommemorateBinding) n_2.I(inflater, R.layout.app_binder_commemorate, root, attachToRoot, null);
  }

  @NonNull
  public static CommemorateBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CommemorateBinding) n_2.I(inflater, R.layout.app_binder_commemorate, null, false, null);
  }

  public static CommemorateBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CommemorateBinding) n_2.f(null, R.layout.app_binder_commemorate, view);
  }
}
