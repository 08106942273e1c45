package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.n_2;

import com.sj.heartlandx.service.R;

/**
 * Data binding for service_binder_common_tag, exposing its frame layout and tag view.
 */
public abstract class BinderCommonTagBinding extends n_2 {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView tagView;

  public BinderCommonTagBinding(androidx.databinding.f_2 _bindingComponent, View _root,
      FrameLayout frameLayout, AppCompatTextView tagView) {
    // No observable fields are tracked, so the field count is 0.
    super(_bindingComponent, 0, _root);
    this.frameLayout = frameLayout;
    this.tagView = tagView;
  }

  @NonNull
  public static BinderCommonTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    // Builds the binding from service_binder_common_tag without a binding component.
    return (BinderCommonTagBinding) n_2.I(inflater, R.layout.service_binder_common_tag, root, attachToRoot, null);
  }

  @NonNull
  public static BinderCommonTagBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    return (BinderCommonTagBinding) n_2.I(inflater, R.layout.service_binder_common_tag, null, false, null);
  }

  /**
   * The view must come from service_binder_common_tag, or the cast fails.
   */
  public static BinderCommonTagBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
    return (BinderCommonTagBinding) n_2.f(null, R.layout.service_binder_common_tag, view);
  }
}
