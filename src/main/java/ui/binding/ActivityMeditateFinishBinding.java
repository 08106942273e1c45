package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateTotalVm;

/**
 * Abstract binding for the meditation finish screen. It holds a MeditateTotalVm and four views,
 * including a MultipleStatusView.
 */
public abstract class ActivityMeditateFinishBinding extends ViewDataBinding {

  public MeditateTotalVm mVm;

  public final LinearLayoutCompat contentLayout;

  public final LinearLayoutCompat footerLayout;

  public final MultipleStatusView statusView;

  public final AppCompatTextView tvDayAt;

  public ActivityMeditateFinishBinding(DataBindingComponent bindingComponent, View root,
      LinearLayoutCompat contentLayout, LinearLayoutCompat footerLayout,
      MultipleStatusView statusView, AppCompatTextView tvDayAt) {
    // Two local fields, unlike the item bindings, which pass 0.
    super(bindingComponent, root, 2);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.statusView = statusView;
    this.tvDayAt = tvDayAt;
  }

  /**
   * Bind a view to a ActivityMeditateFinishBinding
   *
   * @param view The view to bind
   * @return the new ActivityMeditateFinishBinding instance
   */
  public static ActivityMeditateFinishBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (ActivityMeditateFinishBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_meditate_finish);
  }

  /**
   * Inflates the layout into a new ActivityMeditateFinishBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new ActivityMeditateFinishBinding instance
   */
  public static ActivityMeditateFinishBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ActivityMeditateFinishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate_finish, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new ActivityMeditateFinishBinding instance
   */
  public static ActivityMeditateFinishBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (ActivityMeditateFinishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate_finish, null, false, component);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setVm(MeditateTotalVm vm);

  public MeditateTotalVm getVm() {
    return mVm;
  }

}
