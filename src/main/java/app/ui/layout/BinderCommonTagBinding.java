/*
 * Gives typed access to the service_binder_common_tag layout, exposing its root frame layout and
 * the tag text view. The two inflate factories build new views and bind wraps an existing view
 * tree. All three use the default DataBindingComponent and cast the result, so the layout must map
 * to this binding type.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.service.R;

public abstract class BinderCommonTagBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView tagView;

  public BinderCommonTagBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout, AppCompatTextView tagView) {
    // The 0 means this layout registers no LiveData or observable fields.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.tagView = tagView;
  }

  @NonNull
  public static BinderCommonTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is false, root only supplies layout parameters and the returned root stays
    // detached.
    return (BinderCommonTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_binder_common_tag, root, attachToRoot, component);
  }

  @NonNull
  public static BinderCommonTagBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderCommonTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_binder_common_tag, null, false, component);
  }

  public static BinderCommonTagBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view must come from service_binder_common_tag, because the result is cast to this type.
    return (BinderCommonTagBinding) ViewDataBinding.bind(component, view, R.layout.service_binder_common_tag);
  }
}
