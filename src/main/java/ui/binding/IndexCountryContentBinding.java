package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CountryCodeBean;

/**
 * Binding for one country entry. countryCode holds the value last passed to setCountryCode, null
 * included.
 */
public abstract class IndexCountryContentBinding extends n_2 {
  public CountryCodeBean countryCode;

  /**
   * The local field count comes from the caller instead of being fixed in this class.
   */
  public IndexCountryContentBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    super(_bindingComponent, _localFieldCount, _root);
  }

  public abstract void setCountryCode(@Nullable CountryCodeBean countryCode);

  @NonNull
  public static IndexCountryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_binder_index_country_content maps to a different
    // binding type.
    return (IndexCountryContentBinding) n_2.I(inflater, R.layout.app_binder_index_country_content, root, attachToRoot, null);
  }

  @NonNull
  public static IndexCountryContentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (IndexCountryContentBinding) n_2.I(inflater, R.layout.app_binder_index_country_content, null, false, null);
  }

  /**
   * Wraps an existing view instead of inflating the layout.
   */
  public static IndexCountryContentBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (IndexCountryContentBinding) n_2.f(null, R.layout.app_binder_index_country_content, view);
  }
}
