package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.n_2;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.service.R;

/**
 * Data binding for service_activity_browser, exposing its frame layout and title bar.
 */
public abstract class ActivityBrowserBinding extends n_2 {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppThemeBar titleBar;

  public ActivityBrowserBinding(androidx.databinding.f_2 _bindingComponent, View _root,
      FrameLayout frameLayout, AppThemeBar titleBar) {
    // No observable fields are tracked, so the field count is 0.
    super(_bindingComponent, 0, _root);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    // Builds the binding from service_activity_browser through the shared inflate path, without a
    // binding component.
    return (ActivityBrowserBinding) n_2.I(inflater, R.layout.service_activity_browser, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    return (ActivityBrowserBinding) n_2.I(inflater, R.layout.service_activity_browser, null, false, null);
  }

  /**
   * The view must come from service_activity_browser, or the cast fails.
   */
  public static ActivityBrowserBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    return (ActivityBrowserBinding) n_2.f(null, R.layout.service_activity_browser, view);
  }
}
