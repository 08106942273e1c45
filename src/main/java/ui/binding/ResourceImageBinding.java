/*
 * Declares the data binding base for the app_binder_resource_image layout, exposing a
 * ConstraintLayout, an image view and one CommonResourceData variable named resource. The static
 * methods resolve the generated subclass through ViewDataBinding, and setResource is left to that
 * subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommonResourceData;

public abstract class ResourceImageBinding extends ViewDataBinding {
   public final ConstraintLayout layout;
   public final AppCompatImageView imageView;
   /**
    * Backs getResource; null until a resource has been stored.
    */
   public CommonResourceData mResource;

   public ResourceImageBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, AppCompatImageView imageView) {
      // Reserves no observable field slots, so no change inside a CommonResourceData is observed
      // through them.
      super(bindingComponent, root, 0);
      this.layout = layout;
      this.imageView = imageView;
   }

   public static ResourceImageBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // The cast assumes the view was inflated from app_binder_resource_image.
      return (ResourceImageBinding)ViewDataBinding.bind(component, view, R.layout.app_binder_resource_image);
   }

   public static ResourceImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (ResourceImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_resource_image, parent, attachToParent, component);
   }

   public static ResourceImageBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Inflates with no parent, leaving the root unattached.
      return (ResourceImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_resource_image, null, false, component);
   }

   public abstract void setResource(CommonResourceData resource);

   public CommonResourceData getResource() {
      return mResource;
   }

}
