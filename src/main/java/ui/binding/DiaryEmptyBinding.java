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

/**
 * Binding for the diary empty layout: an icon, a message and a button, with no variables. This is
 * why the superclass is given zero local fields.
 */
public abstract class DiaryEmptyBinding extends n_2 {
   public final AppCompatImageView emptyIconView;
   public final AppCompatTextView emptyBtn;
   public final AppCompatTextView emptyMsgView;

   /**
    * Parameter order is button, icon, message, which differs from the field order. The concrete
    * subclass passes its views in this order.
    */
   public DiaryEmptyBinding(f_2 bindingComponent, View root, AppCompatTextView emptyBtn, AppCompatImageView emptyIconView, AppCompatTextView emptyMsgView) {
      super(bindingComponent, 0, root);
      this.emptyBtn = emptyBtn;
      this.emptyIconView = emptyIconView;
      this.emptyMsgView = emptyMsgView;
   }

   public static DiaryEmptyBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryEmptyBinding)n_2.f(null, R.layout.app_binder_diary_empty, view);
   }

   public static DiaryEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryEmptyBinding)n_2.I(inflater, R.layout.app_binder_diary_empty, parent, attachToParent, null);
   }

   /**
    * No parent, so the view is never attached; the caller adds it.
    */
   public static DiaryEmptyBinding inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = g_2.a;
      return (DiaryEmptyBinding)n_2.I(inflater, R.layout.app_binder_diary_empty, null, false, null);
   }
}
