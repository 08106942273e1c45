/*
 * Gives typed access to the service_activity_browser layout, exposing its frame layout and title
 * bar as fields. All three static factories go through the default DataBindingComponent, so the
 * data binding library picks the concrete binding from the layout id, and the cast assumes that
 * layout maps to this type. The inflate variants create new views, while bind wraps a view tree
 * that was already inflated from the same layout.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.service.R;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppThemeBar titleBar;

  public ActivityBrowserBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout, AppThemeBar titleBar) {
    // The 0 tells the base class that this layout observes no LiveData or observable fields, so no
    // observer slots are allocated.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return (ActivityBrowserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_activity_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ActivityBrowserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_activity_browser, null, false, component);
  }

  public static ActivityBrowserBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view must come from service_activity_browser, because the result is cast to this type.
    return (ActivityBrowserBinding) ViewDataBinding.bind(component, view, R.layout.service_activity_browser);
  }
}
