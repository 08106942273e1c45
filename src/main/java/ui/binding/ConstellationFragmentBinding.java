package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Abstract binding for app_fragment_constellation. It holds only the FrameLayout container and has
 * no variables.
 */
public abstract class ConstellationFragmentBinding extends n_2 {
  public final FrameLayout container;

  public ConstellationFragmentBinding(f_2 _bindingComponent, View _root, FrameLayout container) {
    // Zero observable fields and no setters, so only the full pass changes anything.
    super(_bindingComponent, 0, _root);
    this.container = container;
  }

  public static ConstellationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if the layout's binding is not a
    // ConstellationFragmentBinding.
    return (ConstellationFragmentBinding) n_2.I(inflater, R.layout.app_fragment_constellation, root, attachToRoot, null);
  }

  public static ConstellationFragmentBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationFragmentBinding) n_2.I(inflater, R.layout.app_fragment_constellation, null, false, null);
  }

  public static ConstellationFragmentBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (ConstellationFragmentBinding) n_2.f(null, R.layout.app_fragment_constellation, view);
  }
}
