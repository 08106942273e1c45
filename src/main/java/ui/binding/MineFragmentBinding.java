package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MineVm;
import state.UiState;

/**
 * Abstract binding for the mine fragment layout: seven views and three variables. The variables
 * stay null until their setters are called.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
   public final ConstraintLayout layout;
   public final AppCompatTextView textView;
   public final AppCompatImageView imageView;
   public final AppCompatImageView secondImageView;
   public final MultipleStatusView statusView;
   public final Space space;
   public final AppCompatTextView secondTextView;
   public UiState headerData;
   public MineVm viewModel;
   public UiState statusData;

   /**
    * Views must be passed in this order: layout, textView, imageView, secondImageView, statusView,
    * space, secondTextView. Several share a type, so a swap still compiles.
    */
   public MineFragmentBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, AppCompatTextView textView, AppCompatImageView imageView, AppCompatImageView secondImageView, MultipleStatusView statusView, Space space, AppCompatTextView secondTextView) {
      // Five local fields are reserved in the superclass, independent of the three variables
      // declared here.
      super(bindingComponent, root, 5);
      this.layout = layout;
      this.textView = textView;
      this.imageView = imageView;
      this.secondImageView = secondImageView;
      this.statusView = statusView;
      this.space = space;
      this.secondTextView = secondTextView;
   }

   public static MineFragmentBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MineFragmentBinding)ViewDataBinding.bind(component, view, R.layout.app_fragment_mine);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_mine, parent, attachToParent, component);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_mine, null, false, component);
   }

   /**
    * headerData and statusData share the UiState type but are separate variables; passing one to
    * the other's setter compiles.
    */
   public abstract void setHeaderData(UiState headerData);

   public abstract void setStatusData(UiState statusData);

   /**
    * Each setter is implemented by the concrete subclass.
    */
   public abstract void setViewModel(MineVm viewModel);
}
