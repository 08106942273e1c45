/*
 * Abstract binding for the constellation bar layout that exposes no views and no variables. Its
 * static inflate and bind methods only create the concrete subclass for
 * app_binder_constellation_bar.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class ConstellationBarBinding extends ViewDataBinding {
  /**
   * The parameter order differs from the superclass: the component and field count come before the
   * root, and the count is forwarded unchanged.
   */
  public ConstellationBarBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConstellationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return (ConstellationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ConstellationBarBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Builds a detached instance of the layout with no parent.
    return (ConstellationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_constellation_bar, null, false, component);
  }

  public static ConstellationBarBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Binds to a view already inflated from app_binder_constellation_bar.
    return (ConstellationBarBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_constellation_bar);
  }
}
