/*
 * Declares the data binding base for the app_fragment_mine layout. It exposes the user info area,
 * avatar, name and hint views, an entry image, a MultipleStatusView and a Space. It also carries
 * three variables: two MultiTypeAdapter values under headerData and statusData, and a MineVm. The
 * static methods resolve the generated subclass through ViewDataBinding, and each abstract setter
 * is left to it.
 */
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
import com.drakeet.multitype.MultiTypeAdapter;

public abstract class MineFragmentBinding extends ViewDataBinding {
   public final ConstraintLayout userInfoLayout;
   public final AppCompatTextView userHintText;
   public final AppCompatImageView avatarView;
   public final AppCompatImageView entryImageView;
   public final MultipleStatusView statusView;
   public final Space spacer;
   public final AppCompatTextView nameView;
   /**
    * mHeaderData and mStatusData share a type, as do their setters, so passing an adapter to the
    * wrong one still compiles.
    */
   public MultiTypeAdapter mHeaderData;
   public MineVm mViewModel;
   public MultiTypeAdapter mStatusData;

   /**
    * Views must be passed in this order: userInfoLayout, userHintText, avatarView, entryImageView, statusView,
    * spacer, nameView. Several share a type, so a swap still compiles.
    */
   public MineFragmentBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout userInfoLayout, AppCompatTextView userHintText, AppCompatImageView avatarView, AppCompatImageView entryImageView, MultipleStatusView statusView, Space spacer, AppCompatTextView nameView) {
      // Reserves five observable field slots for the subclass.
      super(bindingComponent, root, 5);
      this.userInfoLayout = userInfoLayout;
      this.userHintText = userHintText;
      this.avatarView = avatarView;
      this.entryImageView = entryImageView;
      this.statusView = statusView;
      this.spacer = spacer;
      this.nameView = nameView;
   }

   public static MineFragmentBinding bind(View view) {
      // Reading the shared mapper loads the data binding utility class first.
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // The cast assumes the view was inflated from app_fragment_mine.
      return (MineFragmentBinding)ViewDataBinding.bind(component, view, R.layout.app_fragment_mine);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_mine, parent, attachToParent, component);
   }

   public static MineFragmentBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Inflates detached; the caller adds the root to a parent.
      return (MineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_fragment_mine, null, false, component);
   }

   public abstract void setHeaderData(MultiTypeAdapter headerData);

   public MultiTypeAdapter getHeaderData() {
      // Each getter returns null until its setter has stored a value.
      return mHeaderData;
   }


   public abstract void setStatusData(MultiTypeAdapter statusData);

   public MultiTypeAdapter getStatusData() {
      return mStatusData;
   }


   public abstract void setViewModel(MineVm viewModel);

   public MineVm getViewModel() {
      return mViewModel;
   }

}
