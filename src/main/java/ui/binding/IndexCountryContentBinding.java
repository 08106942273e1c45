/*
 * Abstract binding for the country content row layout, holding one CountryCodeBean variable in
 * mCountryCode and no view fields. The concrete subclass implements setCountryCode to store the
 * bean and schedule a rebind, and getCountryCode only returns the stored field. The static
 * factories create the subclass for app_binder_index_country_content.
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

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CountryCodeBean;

public abstract class IndexCountryContentBinding extends ViewDataBinding {
  public CountryCodeBean mCountryCode;

  public IndexCountryContentBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    // The parameter order differs from the superclass: the field count comes before the root and
    // is forwarded as the number of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCountryCode(@Nullable CountryCodeBean countryCode);

  public CountryCodeBean getCountryCode() {
    return mCountryCode;
  }


  @NonNull
  public static IndexCountryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the new view is added to root, so root must then be non-null.
    return (IndexCountryContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_index_country_content, root, attachToRoot, component);
  }

  @NonNull
  public static IndexCountryContentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Builds the layout with no parent and no attaching.
    return (IndexCountryContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_index_country_content, null, false, component);
  }

  public static IndexCountryContentBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view must be the root of an inflated app_binder_index_country_content layout.
    return (IndexCountryContentBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_index_country_content);
  }
}
