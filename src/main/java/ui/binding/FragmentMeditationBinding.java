package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateTabVm;

/**
 * Abstract binding for the meditation tab fragment. It holds a MeditateTabVm and final view fields
 * assigned once in the constructor.
 */
public abstract class FragmentMeditationBinding extends ViewDataBinding {

  public MeditateTabVm mVm;

  public final AppCompatTextView startButton;

  public final Space spacer;

  public final AppCompatTextView timeText;

  public final AppCompatTextView timeButton;

  public final AppCompatTextView modeButton;

  public final AppCompatTextView modeText;

  public FragmentMeditationBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView startButton,
      Space spacer, AppCompatTextView timeText, AppCompatTextView timeButton,
      AppCompatTextView modeButton, AppCompatTextView modeText) {
    // Two local fields, the same count as ActivityMeditateFinishBinding.
    super(bindingComponent, root, 2);
    this.startButton = startButton;
    this.spacer = spacer;
    this.timeText = timeText;
    this.timeButton = timeButton;
    this.modeButton = modeButton;
    this.modeText = modeText;
  }

  /**
   * Bind a view to a FragmentMeditationBinding
   *
   * @param view The view to bind
   * @return the new FragmentMeditationBinding instance
   */
  public static FragmentMeditationBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (FragmentMeditationBinding) ViewDataBinding.bind(component, view, R.layout.app_fragment_meditation);
  }

  /**
   * Inflates the layout into a new FragmentMeditationBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new FragmentMeditationBinding instance
   */
  public static FragmentMeditationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (FragmentMeditationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_meditation, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new FragmentMeditationBinding instance
   */
  public static FragmentMeditationBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (FragmentMeditationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_meditation, null, false, component);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setVm(MeditateTabVm vm);

  public MeditateTabVm getVm() {
    return mVm;
  }

}
