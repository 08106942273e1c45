package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

/**
 * Abstract binding for the resource image layout: a container, an image view and the resource
 * variable. No local fields are reserved.
 */
public abstract class ResourceImageBinding extends n_2 {
   public final ConstraintLayout layout;
   public final AppCompatImageView imageView;
   public CommonResourceData resource;

   /**
    * The layout comes before imageView. Both are views, so a swap would not be caught by a cast at
    * this point.
    */
   public ResourceImageBinding(f_2 bindingComponent, View root, ConstraintLayout layout, AppCompatImageView imageView) {
      super(bindingComponent, 0, root);
      this.layout = layout;
      this.imageView = imageView;
   }

   public static ResourceImageBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (ResourceImageBinding)n_2.f(null, R.layout.app_binder_resource_image, view);
   }

   public static ResourceImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (ResourceImageBinding)n_2.I(inflater, R.layout.app_binder_resource_image, parent, attachToParent, null);
   }

   public static ResourceImageBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (ResourceImageBinding)n_2.I(inflater, R.layout.app_binder_resource_image, null, false, null);
   }

   /**
    * resource stays null until the subclass stores it here.
    */
   public abstract void setResource(CommonResourceData resource);
}
