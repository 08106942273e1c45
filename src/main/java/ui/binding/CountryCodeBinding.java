/*
 * Abstract binding for the country code screen, holding an IndexableLayout and a status view along
 * with a CountryCodeVm variable. The concrete subclass implements setViewModel to store the model
 * and schedule a rebind, and getViewModel returns that stored field. The static factories create
 * the subclass for app_activity_country_code through ViewDataBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CountryCodeVm;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class CountryCodeBinding extends ViewDataBinding {
  public final IndexableLayout indexableLayout;

  public final MultipleStatusView statusView;

  public CountryCodeVm mViewModel;

  public CountryCodeBinding(DataBindingComponent _bindingComponent, View _root,
      IndexableLayout indexableLayout, MultipleStatusView statusView) {
    // Two local observable field slots, indexes 0 and 1, are reserved for sources the subclass
    // observes on the view model.
    super(_bindingComponent, _root, 2);
    this.indexableLayout = indexableLayout;
    this.statusView = statusView;
  }

  public abstract void setViewModel(@Nullable CountryCodeVm viewModel);

  public CountryCodeVm getViewModel() {
    return mViewModel;
  }


  @NonNull
  public static CountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (CountryCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_country_code, root, attachToRoot, component);
  }

  @NonNull
  public static CountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same as the three-argument form with no parent and no attaching.
    return (CountryCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_country_code, null, false, component);
  }

  public static CountryCodeBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Requires the root of an already inflated app_activity_country_code layout.
    return (CountryCodeBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_country_code);
  }
}
