package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Abstract binding for the week title row. text holds the last string given to setText, null
 * included.
 */
public abstract class DiaryWeekTitleBinding extends n_2 {
  public final AppCompatTextView textView;

  public String text;

  public DiaryWeekTitleBinding(f_2 _bindingComponent, View _root, AppCompatTextView textView) {
    // Zero is passed to the base, and DiaryWeekTitleBindingImpl's P returns false for every slot.
    super(_bindingComponent, 0, _root);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static DiaryWeekTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if this layout id maps to a binding of another type.
    return (DiaryWeekTitleBinding) n_2.I(inflater, R.layout.app_binder_diary_week_title, root, attachToRoot, null);
  }

  @NonNull
  public static DiaryWeekTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (DiaryWeekTitleBinding) n_2.I(inflater, R.layout.app_binder_diary_week_title, null, false, null);
  }

  public static DiaryWeekTitleBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    // Wraps an existing view instead of inflating one; null is passed where inflate passes its own
    // final argument.
    return (DiaryWeekTitleBinding) n_2.f(null, R.layout.app_binder_diary_week_title, view);
  }
}
