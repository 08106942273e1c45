/*
 * Declares the data binding base for the app_binder_diary_empty layout, holding its icon image
 * view and its button and message text views; it has no variables. DiaryEmptyBindingImpl supplies
 * the views from the mapped bindings array, and the static methods resolve that subclass through
 * ViewDataBinding.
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

public abstract class DiaryEmptyBinding extends ViewDataBinding {
   public final AppCompatImageView iconView;
   public final AppCompatTextView buttonView;
   public final AppCompatTextView messageView;

   /**
    * The button comes before the icon here, unlike the field order; buttonView and messageView
    * share a type, so swapping them still compiles.
    */
   public DiaryEmptyBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView buttonView, AppCompatImageView iconView, AppCompatTextView messageView) {
      // No observable field slots are reserved, matching a layout with nothing to observe.
      super(bindingComponent, root, 0);
      this.buttonView = buttonView;
      this.iconView = iconView;
      this.messageView = messageView;
   }

   public static DiaryEmptyBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DiaryEmptyBinding)ViewDataBinding.bind(component, view, R.layout.app_binder_diary_empty);
   }

   public static DiaryEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DiaryEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_empty, parent, attachToParent, component);
   }

   public static DiaryEmptyBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Inflates with no parent, so the root is left unattached.
      return (DiaryEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_empty, null, false, component);
   }
}
