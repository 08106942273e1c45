/*
 * Wraps the app_layout_center_smooth layout in a plain ViewBinding whose only reference is its
 * root LinearLayout, with no variables or rebinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sj.heartlandx.R;
import androidx.viewbinding.ViewBinding;

public final class CenterSmoothBinding implements ViewBinding {
   public final LinearLayout rootView;

   public CenterSmoothBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   public static CenterSmoothBinding bind(View view) {
      if (view != null) {
         // The view itself must be a LinearLayout or the cast throws ClassCastException.
         return new CenterSmoothBinding((LinearLayout)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static CenterSmoothBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static CenterSmoothBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflates unattached and then adds the view by hand, so bind receives the layout's
      // own root rather than the parent that LayoutInflater returns when attaching.
      View view = inflater.inflate(R.layout.app_layout_center_smooth, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws NullPointerException here.
         parent.addView(view);
      }

      return bind(view);
   }
}
