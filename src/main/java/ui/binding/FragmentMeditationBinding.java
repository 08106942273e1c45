package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateTabVm;

/**
 * Abstract binding for the meditation tab fragment. It holds a MeditateTabVm and final view fields
 * assigned once in the constructor.
 */
public abstract class FragmentMeditationBinding extends n_2 {

  public MeditateTabVm mVm;

  public final AppCompatTextView titleText;

  public final Space spacer;

  public final AppCompatTextView timeText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView countText;

  public final AppCompatTextView labelText;

  public FragmentMeditationBinding(f_2 bindingComponent, View root, AppCompatTextView titleText,
      Space spacer, AppCompatTextView timeText, AppCompatTextView durationText,
      AppCompatTextView countText, AppCompatTextView labelText) {
    // Two local fields, the same count as ActivityMeditateFinishBinding.
    super(bindingComponent, 2, root);
    this.titleText = titleText;
    this.spacer = spacer;
    this.timeText = timeText;
    this.durationText = durationText;
    this.countText = countText;
    this.labelText = labelText;
  }

  /**
   * Bind a view to a FragmentMeditationBinding
   *
   * @param view The view to bind
   * @return the new FragmentMeditationBinding instance
   */
  public static FragmentMeditationBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBinderMapperImpl mapper = g_2.a;
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (FragmentMeditationBinding) n_2.f(null, R.layout.app_fragment_meditation, view);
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
    DataBinderMapperImpl mapper = g_2.a;
    return (FragmentMeditationBinding) n_2.I(inflater, R.layout.app_fragment_meditation, root, attachToParent, null);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new FragmentMeditationBinding instance
   */
  public static FragmentMeditationBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    // Same call as inflate(inflater, null, false).
    return (FragmentMeditationBinding) n_2.I(inflater, R.layout.app_fragment_meditation, null, false, null);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setVm(MeditateTabVm vm);
}
