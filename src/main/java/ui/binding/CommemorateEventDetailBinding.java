/*
 * Concrete binding for the commemorate event detail screen, fed by a CommemorateEventDetailVm. It
 * observes the view model's state flow, countdownText live data and detailData live data as local
 * fields 0, 1 and 2. onFieldChange turns their updates into dirty bits 0x1, 0x2 and 0x4,
 * setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings snapshots and clears these
 * bits, recomputes only the expressions whose masks they hit, and pushes the results into the
 * image, text and status views. A retry click on the status view calls the view model's loadData.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.adapter.ImageBindingAdapters;
import app.data.PullState;
import app.listener.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CommemorateDetailData;
import com.sj.heartlandx.ui.vm.CommemorateEventDetailVm;

public final class CommemorateEventDetailBinding extends CommemorateEventDetailActivityBinding implements PositionClickListener.ItemClickListener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These five views have ids but no expressions; they fill slots 7 to 11 of the twelve-slot
    // bindings array, while slots 0 to 6 hold the root and the bound views.
    sViewsWithIds.put(R.id.titleBar, 7);
    sViewsWithIds.put(R.id.clBg, 8);
    sViewsWithIds.put(R.id.ivTop2, 9);
    sViewsWithIds.put(R.id.ivTop, 10);
    sViewsWithIds.put(R.id.tvSavePhoto, 11);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll later narrows this to 0x10.
   */
  public long dirtyFlags = -1L;

  public final AppCompatTextView titleView2;

  public final AppCompatTextView superTitleView;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final PositionClickListener clickListener;

  public CommemorateEventDetailBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, null, sViewsWithIds));
  }

  private CommemorateEventDetailBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // The slots go to the superclass in its parameter order rather than slot order: 8, 4, 2, 7,
    // then 11.
    super(_bindingComponent, _root
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (com.velviria.app.binding.ui.widget.multiple.MultipleStatusView) bindings[2]
      , (com.velviria.app.binding.ui.widget.AppThemeBar) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      );
    this.imageView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView2 = (AppCompatTextView) bindings[1];
    this.titleView2.setTag(null);
    this.superTitleView = (AppCompatTextView) bindings[3];
    this.superTitleView.setTag(null);
    this.textView = (AppCompatTextView) bindings[5];
    this.textView.setTag(null);
    this.textView2 = (AppCompatTextView) bindings[6];
    this.textView2.setTag(null);
    this.statusView.setTag(null);
    setRootTag(_root);
    // The id 1 is handed back to onItemClick as its first argument; this binding has one click
    // target and does not check it.
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Variables are set through the typed setters; BR declares no variable ids.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x10 is the only bit that attaches the retry listener, so the initial binding must carry
      // it.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the index passed to the registration calls in executeBindings: 0 is
    // state, 1 is countdownText and 2 is detailData. Only fieldId 0 marks anything dirty, and
    // returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        break;
      case 1 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        break;
      case 2 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4L;
          }
          return true;
        }
        break;
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable com.sj.heartlandx.ui.vm.CommemorateEventDetailVm Viewmodel) {
    this.mViewModel = Viewmodel;
    synchronized(this) {
      // 0x8 is in masks 0x1d, 0x1c and 0x1a, so a new view model refreshes every expression except
      // the retry listener, which only 0x10 triggers.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int i, View view) {
    // Reads the field once so the null check and the call use the same object; with no view model
    // the retry click does nothing.
    com.sj.heartlandx.ui.vm.CommemorateEventDetailVm vm = mViewModel;
    if (vm != null) {
          vm.loadData();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewmodelCountdownTextLength = 0;
    java.lang.String viewmodelDetailDataSuperTitle2 = null;
    java.lang.String viewmodelCountdownText = null;
    app.data.PullState viewmodelStateValue = null;
    java.lang.String viewmodelDetailDataBackground = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueJavaLangObjectNull = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelCountdownTextLength0 = false;
    com.sj.heartlandx.bean.CommemorateDetailData viewmodelDetailDataValue = null;
    java.lang.String viewmodelDetailDataSuperMarkDay = null;
    java.lang.String viewmodelDetailDataSuperDateDetail = null;
    kotlinx.coroutines.flow.StateFlow viewmodelState = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCountdownText1 = null;
    com.sj.heartlandx.ui.vm.CommemorateEventDetailVm viewmodel = mViewModel;
    androidx.lifecycle.MutableLiveData<com.sj.heartlandx.bean.CommemorateDetailData> viewmodelDetailData = null;

    // 0x1f is the union of all five bits.
    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x1d is state (0x1), detailData (0x4), view model (0x8) and full refresh (0x10). The
        // status view depends on both the state and whether detail data exists, so a state-only
        // change still reads detailData's current value here.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (viewmodel != null) {
              // read viewmodel.state
              viewmodelState = viewmodel.getState();
              // read viewmodel.detailData
              viewmodelDetailData = viewmodel.getDetailData();
            }
            // Registration is redone on each pass so that observation follows the current view
            // model's sources; a null source removes the earlier observer for that slot.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewmodelState);
            updateLiveDataRegistration(2, viewmodelDetailData);

                if (viewmodelState != null) {
                  // read viewmodel.state.value
                  viewmodelStateValue = (app.data.PullState) viewmodelState.getValue();
                }
            if (viewmodelDetailData != null) {
            // read viewmodel.detailData.value
            viewmodelDetailDataValue = viewmodelDetailData.getValue();
            }

            // 0x1c leaves out 0x1, so a state-only update skips re-reading the four detail strings
            // and also skips the matching view writes below.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewmodelDetailDataValue != null) {
                      // read viewmodel.detailData.value.superTitle2
                      viewmodelDetailDataSuperTitle2 = viewmodelDetailDataValue.getSuperTitle2();
                      // read viewmodel.detailData.value.background
                      viewmodelDetailDataBackground = viewmodelDetailDataValue.getBackground();
                      // read viewmodel.detailData.value.superDateDetail
                      viewmodelDetailDataSuperDateDetail = viewmodelDetailDataValue.getSuperDateDetail();
                      // read viewmodel.detailData.value.superMarkDay
                      viewmodelDetailDataSuperMarkDay = viewmodelDetailDataValue.getSuperMarkDay();
                    }
            }
            // read viewmodel.detailData.value != null
            androidxDatabindingViewDataBindingSafeUnboxViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueJavaLangObjectNull = viewmodelDetailDataValue != null;
        }

        // 0x1a is countdown (0x2), view model (0x8) and full refresh (0x10); detail or state
        // changes alone do not touch the countdown title.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewmodel != null) {
                  // read viewmodel.countdownText
                  viewmodelCountdownText1 = viewmodel.getCountdownText();
                }
                updateLiveDataRegistration(1, viewmodelCountdownText1);

                // A null value counts as length 0, which gives false to the visibility flag; a
                // value such as "12" has length 2 > 0 and gives true.
                if (viewmodelCountdownText1 != null) {
                  // read viewmodel.countdownText.value
                  viewmodelCountdownText = viewmodelCountdownText1.getValue();
                }

                // read (viewmodel.countdownText.value).length()
                viewmodelCountdownTextLength = viewmodelCountdownText != null ? viewmodelCountdownText.length() : 0;

                // read (viewmodel.countdownText.value).length() > 0
                androidxDatabindingViewDataBindingSafeUnboxViewmodelCountdownTextLength0 = (viewmodelCountdownTextLength) > (0);
        }
    }
    // When the view model or its detail value is null, every string stays null and nulls are
    // passed to these views.
    if ((dirtyFlags & 0x1cL) != 0) {
        ImageBindingAdapters.loadImageOrPlaceholder(this.imageView, viewmodelDetailDataBackground, null);
        TextViewBindingAdapter.setText(this.superTitleView, viewmodelDetailDataSuperTitle2);
        TextViewBindingAdapter.setText(this.textView, viewmodelDetailDataSuperMarkDay);
        TextViewBindingAdapter.setText(this.textView2, viewmodelDetailDataSuperDateDetail);
    }
    // The title view gets both its visibility flag and its text from the same countdown value read
    // above.
    if ((dirtyFlags & 0x1aL) != 0) {
        BindingAdapters.setVisible(this.titleView2, androidxDatabindingViewDataBindingSafeUnboxViewmodelCountdownTextLength0);
        TextViewBindingAdapter.setText(this.titleView2, viewmodelCountdownText);
    }
    // The listener object never changes, so it is set only on a full refresh.
    if ((dirtyFlags & 0x10L) != 0) {
        BindingAdapters.setRetryClickListener(this.statusView, clickListener);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // The status view receives the state value, whether detail data is non-null, and a fixed
        // text as its last argument.
        BindingAdapters.bindStatusView(this.statusView, viewmodelStateValue, androidxDatabindingViewDataBindingSafeUnboxViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueViewmodelDetailDataValueJavaLangObjectNull, "暂无数据");
    }
  }
}
