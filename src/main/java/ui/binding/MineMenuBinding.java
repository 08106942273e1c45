/*
 * Declares the image and title views of one menu entry layout and the CommonResourceData bound to
 * them. The static factories inflate app_binder_mine_menu or wrap an existing view, and return it
 * cast to this type. The subclass implements setResource, and getResource returns the last stored
 * value.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

public abstract class MineMenuBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public CommonResourceData mResource;

  /**
   * Takes the root first and the component last, the order the concrete binding uses when it calls
   * this constructor.
   */
  public MineMenuBinding(View _root, AppCompatImageView imageView, AppCompatTextView titleView,
      DataBindingComponent _bindingComponent) {
    // Zero local observable fields, so no field listeners are created.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  /**
   * Uses root for layout parameters and attaches only when attachToRoot is true.
   */
  public static MineMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MineMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root.
   */
  public static MineMenuBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MineMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_mine_menu, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static MineMenuBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MineMenuBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_mine_menu);
  }

  public abstract void setResource(CommonResourceData resource);

  public CommonResourceData getResource() {
    return mResource;
  }

}
