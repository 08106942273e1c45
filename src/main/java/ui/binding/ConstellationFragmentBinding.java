/*
 * Gives typed access to the layout app_fragment_constellation, which exposes one FrameLayout named
 * container. The static factories inflate the layout, with or without a parent, or wrap an
 * existing view, and return the binding cast to this type. The class declares no variables, so
 * after creation it only supplies the container view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class ConstellationFragmentBinding extends ViewDataBinding {
  public final FrameLayout container;

  public ConstellationFragmentBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout container) {
    // Zero local observable fields, so nothing in this layout is tracked for change notifications.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  /**
   * Uses root for layout parameters and attaches the new view only when attachToRoot is true.
   */
  public static ConstellationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_constellation, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must place the returned root in a container.
   */
  public static ConstellationFragmentBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_constellation, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ConstellationFragmentBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ConstellationFragmentBinding) ViewDataBinding.bind(component, view, R.layout.app_fragment_constellation);
  }
}
