package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CountryCodeVm;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Abstract binding for the country code screen. It pairs an indexable list with a status view, and
 * viewModel holds the value last set.
 */
public abstract class CountryCodeBinding extends n_2 {
  public final IndexableLayout indexableLayout;

  public final MultipleStatusView statusView;

  public CountryCodeVm viewModel;

  public CountryCodeBinding(f_2 _bindingComponent, View _root,
      IndexableLayout indexableLayout, MultipleStatusView statusView) {
    // Two slots are passed to the base in the position ConstellationBarBinding names
    // _localFieldCount.
    super(_bindingComponent, 2, _root);
    this.indexableLayout = indexableLayout;
    this.statusView = statusView;
  }

  public abstract void setViewModel(@Nullable CountryCodeVm viewModel);

  @NonNull
  public static CountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if app_activity_country_code maps to another binding
    // type.
    return (CountryCodeBinding) n_2.I(inflater, R.layout.app_activity_country_code, root, attachToRoot, null);
  }

  @NonNull
  public static CountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CountryCodeBinding) n_2.I(inflater, R.layout.app_activity_country_code, null, false, null);
  }

  /**
   * Wraps an existing view; null goes where inflate would pass its final argument.
   */
  public static CountryCodeBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = g_2.a;
    return (CountryCodeBinding) n_2.f(null, R.layout.app_activity_country_code, view);
  }
}
