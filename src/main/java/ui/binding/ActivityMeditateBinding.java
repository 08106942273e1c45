package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditationVm;

/**
 * Abstract binding for the meditate activity layout. The view fields are final and set once in the
 * constructor. The bound view model sits in mVm and is supplied through the abstract setVm.
 */
public abstract class ActivityMeditateBinding extends ViewDataBinding {

  public MeditationVm mVm;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout headerLayout;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatTextView timerText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView counterText;

  public ActivityMeditateBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout, AppCompatTextView subtitleText, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, AppCompatTextView timerText, AppCompatTextView titleText,
      AppCompatTextView counterText) {
    // Passes 3 where the item bindings pass 0. BinderCalendarMoodTagBinding names this argument
    // localFieldCount.
    super(bindingComponent, root, 3);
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
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast holds only if this layout id resolves to a subclass of this type; otherwise it
    // throws ClassCastException. Keep the id the same as in both inflate overloads.
    return (ActivityMeditateBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_meditate);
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
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ActivityMeditateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new ActivityMeditateBinding instance
   */
  public static ActivityMeditateBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false): no parent and not attached.
    return (ActivityMeditateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate, null, false, component);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setVm(MeditationVm vm);

  public MeditationVm getVm() {
    return mVm;
  }

}
