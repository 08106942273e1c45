package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

/**
 * Binding for a diary tag mood layout with a single text view and no variables. This is why the
 * superclass is given zero local fields.
 */
public abstract class DiaryTagMoodBinding extends ViewDataBinding {
   public final AppCompatTextView tagView;

   public DiaryTagMoodBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView tagView) {
      super(bindingComponent, root, 0);
      this.tagView = tagView;
   }

   public static DiaryTagMoodBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DiaryTagMoodBinding)ViewDataBinding.bind(component, view, R.layout.app_binder_diary_tag_mood);
   }

   public static DiaryTagMoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DiaryTagMoodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_tag_mood, parent, attachToParent, component);
   }

   /**
    * Inflates without a parent, so layout params from a parent are not applied and the view is not
    * attached.
    */
   public static DiaryTagMoodBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (DiaryTagMoodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_tag_mood, null, false, component);
   }
}
