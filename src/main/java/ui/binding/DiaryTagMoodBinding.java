package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Binding for a diary tag mood layout with a single text view and no variables. This is why the
 * superclass is given zero local fields.
 */
public abstract class DiaryTagMoodBinding extends n_2 {
   public final AppCompatTextView textView;

   public DiaryTagMoodBinding(f_2 bindingComponent, View root, AppCompatTextView textView) {
      super(bindingComponent, 0, root);
      this.textView = textView;
   }

   public static DiaryTagMoodBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryTagMoodBinding)n_2.f(null, R.layout.app_binder_diary_tag_mood, view);
   }

   public static DiaryTagMoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryTagMoodBinding)n_2.I(inflater, R.layout.app_binder_diary_tag_mood, parent, attachToParent, null);
   }

   /**
    * Inflates without a parent, so layout params from a parent are not applied and the view is not
    * attached.
    */
   public static DiaryTagMoodBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryTagMoodBinding)n_2.I(inflater, R.layout.app_binder_diary_tag_mood, null, false, null);
   }
}
