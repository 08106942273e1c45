/*
 * Abstract binding for the commemorate list screen layout, holding a status view and a swipe
 * recycler view. It declares two variables, a CommemorateListVm in mViewModel and a
 * MultiTypeAdapter in mListener. The concrete subclass implements both setters, and the getters
 * only return the stored fields. The static inflate and bind methods create that subclass for
 * app_activity_commemorate_list through ViewDataBinding.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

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
import com.sj.heartlandx.ui.vm.CommemorateListVm;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class CommemorateListBinding extends ViewDataBinding {
  public final MultipleStatusView statusView;

  public final SwipeRecyclerView swipeRecyclerView;

  public CommemorateListVm mViewModel;

  /**
   * Holds the MultiTypeAdapter given to setListener.
   */
  public MultiTypeAdapter mListener;

  public CommemorateListBinding(DataBindingComponent _bindingComponent, View _root,
      MultipleStatusView statusView, SwipeRecyclerView swipeRecyclerView) {
    // Three local observable field slots, indexes 0 to 2, are reserved for the subclass to
    // register observable sources it reads.
    super(_bindingComponent, _root, 3);
    this.statusView = statusView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  public abstract void setViewModel(@Nullable CommemorateListVm viewModel);

  public CommemorateListVm getViewModel() {
    return mViewModel;
  }


  public abstract void setListener(@Nullable MultiTypeAdapter listener);

  public MultiTypeAdapter getListener() {
    return mListener;
  }


  @NonNull
  public static CommemorateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return (CommemorateListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommemorateListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates without a parent, so the caller must add the root view to a hierarchy itself.
    return (CommemorateListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_list, null, false, component);
  }

  public static CommemorateListBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The view passed in must be the root of an inflated app_activity_commemorate_list layout.
    return (CommemorateListBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_commemorate_list);
  }
}
