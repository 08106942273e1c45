/*
 * Declares the views and variables of the marriage-record screen layout: a title, a
 * MultipleStatusView and a RecyclerView of records, bound to a MarriageRecordVm view model and a
 * MultiTypeAdapter presenter. The static factories inflate app_activity_marriage_record or wrap an
 * existing view. The subclass that implements the two setters decides how the view model and the
 * adapter reach the views. The getters return the last values stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MarriageRecordVm;

import com.drakeet.multitype.MultiTypeAdapter;

public abstract class MarriageRecordBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final MultipleStatusView statusView;

  public final RecyclerView recordList;

  /**
   * Adapter for the record list, stored by setPresenter.
   */
  public MultiTypeAdapter mPresenter;

  /**
   * View model bound through setViewModel.
   */
  public MarriageRecordVm mViewModel;

  public MarriageRecordBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView titleView, MultipleStatusView statusView, RecyclerView recordList) {
    // Reserves two local field slots, so the concrete binding can register change listeners on two
    // observed values; the other bindings here pass 0.
    super(_bindingComponent, _root, 2);
    this.titleView = titleView;
    this.statusView = statusView;
    this.recordList = recordList;
  }

  /**
   * Uses root for layout parameters and attaches only when attachToRoot is true.
   */
  public static MarriageRecordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MarriageRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_marriage_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller adds the returned root to a container.
   */
  public static MarriageRecordBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MarriageRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_marriage_record, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static MarriageRecordBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MarriageRecordBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_marriage_record);
  }

  public abstract void setPresenter(MultiTypeAdapter presenter);

  public MultiTypeAdapter getPresenter() {
    return mPresenter;
  }


  public abstract void setViewModel(MarriageRecordVm viewModel);

  public MarriageRecordVm getViewModel() {
    return mViewModel;
  }

}
