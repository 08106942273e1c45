package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Has no views or variables of its own; it only offers inflate and bind for the constellation bar
 * layout.
 */
public abstract class ConstellationBarBinding extends n_2 {
  /**
   * Unlike the other bindings here, the caller picks the local field count, and the component is
   * typed as Object.
   */
  public ConstellationBarBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    super(_bindingComponent, _localFieldCount, _root);
  }

  @NonNull
  public static ConstellationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if this layout id maps to any other binding type.
    return (ConstellationBarBinding) n_2.I(inflater, R.layout.app_binder_constellation_bar, root, attachToRoot, null);
  }

  @NonNull
  public static ConstellationBarBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationBarBinding) n_2.I(inflater, R.layout.app_binder_constellation_bar, null, false, null);
  }

  public static ConstellationBarBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationBarBinding) n_2.f(null, R.layout.app_binder_constellation_bar, view);
  }
}
