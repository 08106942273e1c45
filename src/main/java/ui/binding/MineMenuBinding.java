package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

/**
 * Abstract binding for app_binder_mine_menu, with an image and a title view and one
 * CommonResourceData variable that the subclass maps onto them.
 */
public abstract class MineMenuBinding extends n_2 {
  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public CommonResourceData mResource;

  public MineMenuBinding(View _root, AppCompatImageView imageView, AppCompatTextView titleView,
      f_2 _bindingComponent) {
    // It has no observable local fields, so only setResource can change the views.
    super(_bindingComponent, 0, _root);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public static MineMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if the binding made for this layout is not a
    // MineMenuBinding.
    return (MineMenuBinding) n_2.I(inflater, R.layout.app_binder_mine_menu, root, attachToRoot, null);
  }

  public static MineMenuBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (MineMenuBinding) n_2.I(inflater, R.layout.app_binder_mine_menu, null, false, null);
  }

  public static MineMenuBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    // The same cast rule applies when binding an existing view.
    return (MineMenuBinding) n_2.f(null, R.layout.app_binder_mine_menu, view);
  }

  public abstract void setResource(CommonResourceData resource);
}
