package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditationVm;

/**
 * Abstract binding for the meditate activity layout. The view fields are final and set once in the
 * constructor. The bound view model sits in mVm and is supplied through the abstract setVm.
 */
public abstract class ActivityMeditateBinding extends n_2 {

  public MeditationVm mVm;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout headerLayout;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatTextView timerText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView counterText;

  public ActivityMeditateBinding(f_2 bindingComponent, View root, ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout, AppCompatTextView subtitleText, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, AppCompatTextView timerText, AppCompatTextView titleText,
      AppCompatTextView counterText) {
    // Passes 3 where the item bindings pass 0. BinderCalendarMoodTagBinding names this argument
    // localFieldCount.
    super(bindingComponent, 3, root);
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.timerText = timerText;
    this.titleText = titleText;
    this.counterText = counterText;
  }

  /**
   * Bind a view to a ActivityMeditateBinding
   *
   * @param view The view to bind
   * @return the new ActivityMeditateBinding instance
   */
  public static ActivityMeditateBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBinderMapperImpl mapper = g_2.a;
    // The cast holds only if this layout id resolves to a subclass of this type; otherwise it
    // throws ClassCastException. Keep the id the same as in both inflate overloads.
    return (ActivityMeditateBinding) n_2.f(null, R.layout.app_activity_meditate, view);
  }

  /**
   * Inflates the layout into a new ActivityMeditateBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new ActivityMeditateBinding instance
   */
  public static ActivityMeditateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBinderMapperImpl mapper = g_2.a;
    return (ActivityMeditateBinding) n_2.I(inflater, R.layout.app_activity_meditate, root, attachToParent, null);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new ActivityMeditateBinding instance
   */
  public static ActivityMeditateBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    // Same call as inflate(inflater, null, false): no parent and not attached.
    return (ActivityMeditateBinding) n_2.I(inflater, R.layout.app_activity_meditate, null, false, null);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setVm(MeditationVm vm);
}
