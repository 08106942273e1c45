package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.IntimateTabVm;

import oms.mmc.bcview.drag.MoveFrameLayout;
import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Abstract binding for the intimate tab fragment. It has three bindable variables: the view model
 * plus separate day and week UiState values, each with its own setter.
 */
public abstract class FragmentIntimateBinding extends ViewDataBinding {

  public IntimateTabVm mVm;

  /**
   * mDay and mWeek share a type, so a call that swaps setDay and setWeek still compiles.
   */
  public MultiTypeAdapter mDay;

  public MultiTypeAdapter mWeek;

  public final View toolbarView;

  public final AppCompatTextView dateView;

  public final RecyclerView dayBcBcAdapter;

  public final FrameLayout extendLayout;

  public final MoveFrameLayout dragLayout;

  public final AppCompatTextView recordView;

  public final Space spacer;

  public final AppBarLayout appBar;

  public final RecyclerView weekBcBcAdapter;

  /**
   * View arguments are assigned by name. Their order must match the concrete subclass's super
   * call.
   */
  public FragmentIntimateBinding(DataBindingComponent bindingComponent, View root, View toolbarView,
      AppCompatTextView dateView, RecyclerView dayBcBcAdapter, FrameLayout extendLayout,
      MoveFrameLayout dragLayout, AppCompatTextView recordView, Space spacer,
      AppBarLayout appBar, RecyclerView weekBcBcAdapter) {
    // Four local fields, one more than ActivityMeditateBinding.
    super(bindingComponent, root, 4);
    this.toolbarView = toolbarView;
    this.dateView = dateView;
    this.dayBcBcAdapter = dayBcBcAdapter;
    this.extendLayout = extendLayout;
    this.dragLayout = dragLayout;
    this.recordView = recordView;
    this.spacer = spacer;
    this.appBar = appBar;
    this.weekBcBcAdapter = weekBcBcAdapter;
  }

  /**
   * Bind a view to a FragmentIntimateBinding
   *
   * @param view The view to bind
   * @return the new FragmentIntimateBinding instance
   */
  public static FragmentIntimateBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (FragmentIntimateBinding) ViewDataBinding.bind(component, view, R.layout.app_fragment_intimate);
  }

  /**
   * Inflates the layout into a new FragmentIntimateBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new FragmentIntimateBinding instance
   */
  public static FragmentIntimateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (FragmentIntimateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_intimate, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new FragmentIntimateBinding instance
   */
  public static FragmentIntimateBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (FragmentIntimateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_intimate, null, false, component);
  }

  public abstract void setDay(MultiTypeAdapter day);

  public MultiTypeAdapter getDay() {
    return mDay;
  }


  public abstract void setVm(IntimateTabVm vm);

  public IntimateTabVm getVm() {
    return mVm;
  }


  public abstract void setWeek(MultiTypeAdapter week);

  public MultiTypeAdapter getWeek() {
    return mWeek;
  }

}
