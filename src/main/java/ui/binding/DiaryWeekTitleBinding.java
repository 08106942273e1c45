/*
 * Abstract binding for the diary week title layout, holding one text view and a plain string
 * variable in mText. The concrete subclass implements setText, which stores the string and
 * schedules a rebind that copies it into the view. The static factories inflate or bind
 * app_binder_diary_week_title through ViewDataBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class DiaryWeekTitleBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public String mText;

  public DiaryWeekTitleBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView textView) {
    // Zero local observable fields are reserved, since a String cannot notify changes; each new
    // value must come through setText.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);

  public String getText() {
    return mText;
  }


  @NonNull
  public static DiaryWeekTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root may still be given so the view gets layout parameters that
    // match it.
    return (DiaryWeekTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_week_title, root, attachToRoot, component);
  }

  @NonNull
  public static DiaryWeekTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates detached, with no parent layout parameters.
    return (DiaryWeekTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_week_title, null, false, component);
  }

  public static DiaryWeekTitleBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Expects the root view of an inflated app_binder_diary_week_title layout.
    return (DiaryWeekTitleBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_diary_week_title);
  }
}
