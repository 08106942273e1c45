/*
 * Binds the diary editing screen to a DiarySaveVm. setViewModel sets bit 0x2, a change to the view
 * model's diary LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings then takes the
 * flags, registers the current LiveData, and copies its content and formatted date into the edit
 * and date views. Full rebinds also attach clickHandler to the date view, and its callback
 * onItemClick opens a date picker seeded from the diary's date. The flag field is shared by the
 * setters, the LiveData callback and executeBindings, and is touched only inside synchronized
 * blocks.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import app.listener.PositionClickListener;
import app.listener.PositionClickListener.ItemClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.internal.i_2;
import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.core.expansion.ContextHelperKt;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.DiarySaveData;
import com.sj.heartlandx.service.manage.PickerDialogs;
import com.sj.heartlandx.ui.vm.DiaryActionCallback;
import com.sj.heartlandx.ui.vm.DiarySaveVm;

public final class DiarySaveBinding2 extends DiarySaveBinding implements ItemClickListener {

    /**
     * Slots 4 to 6 belong to views that have ids but no binding marker; they reach the superclass
     * constructor as the title bar, the emoji image and the tag list.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final AppCompatTextView tvDate;
    public final NestedScrollView nsvContent;
    // listeners
    public final PositionClickListener clickHandler;
    // dirty flags
    public long mDirtyFlags;

    public DiarySaveBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                sViewsWithIds));
    }

    private DiarySaveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the content editor, 5 the image view,
        // 6 the RecyclerView and 4 the AppThemeBar.
        super(bindingComponent, root, (AppCompatEditText) bindings[3],
                (AppCompatImageView) bindings[5], (RecyclerView) bindings[6],
                (AppThemeBar) bindings[4]);
        // invalidateAll() overwrites this at the end of the constructor, leaving 0x4.
        mDirtyFlags = -1L;
        this.contentEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvDate = (AppCompatTextView) bindings[1];
        tvDate.setTag(null);
        nsvContent = (NestedScrollView) bindings[2];
        nsvContent.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.emo_view, 5);
        sViewsWithIds.put(R.id.tag_layout, 6);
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
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one executeBindings registers with the view model's diary
                // LiveData, which is why this cast holds.
                return onChangeViewModelDiaryData((MutableLiveData<DiarySaveData>) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDiaryData(MutableLiveData<DiarySaveData> viewModelDiaryData, int fieldId) {
        // field id 0 stands for any property change
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            // Returning true tells the base class the binding is dirty, so it schedules
            // executeBindings.
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DiarySaveVm viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // viewModel
        DiarySaveVm viewModel = this.mViewModel;
        // Nothing happens unless the view model, the FragmentActivity from getDialog and the
        // current diary value are all non-null, so a tap before the diary LiveData holds a value
        // is ignored.
        if (viewModel != null) {
            FragmentActivity host = viewModel.getDialog();
            if (host != null) {
                DiarySaveData bean = viewModel.getDiaryData().getValue();
                if (bean != null) {
                    // The diary date and the pattern "yyyy-MM-dd" go to i_2.I, and its result
                    // becomes the picker's second argument. The picker reports to a
                    // DiaryActionCallback built from the view model and 1, and its title comes
                    // from the birthday-title string resource.
                    PickerDialogs.withTitle(PickerDialogs.createDatePicker(host,
                            i_2.I(bean.getDate(), "yyyy-MM-dd"), null,
                            new DiaryActionCallback(viewModel, 1)),
                            ContextHelperKt.getStringRes(R.string.service_edit_user_info_birthday_title)).show();
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelDiaryData
        MutableLiveData<DiarySaveData> viewModelDiaryData = null;
        // viewModelDiaryData.getValue()
        DiarySaveData viewModelDiaryDataGetValue = null;
        String tvDateDateFormat = null;
        // viewModelDiaryDataGetValueContent
        String viewModelDiaryDataGetValueContent = null;
        // viewModel
        DiarySaveVm viewModel = this.mViewModel;

        // Any of the three bits re-reads the whole chain. With a null view model, a null LiveData
        // or a LiveData that has no value yet, both texts are set to null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.diaryData
                    viewModelDiaryData = viewModel.getDiaryData();
                }
                // Runs even with null, so that swapping view models stops observing the old
                // LiveData and starts observing the new one. Without it, diary updates would no
                // longer reach the views.
                updateLiveDataRegistration(0, viewModelDiaryData);
                if (viewModelDiaryData != null) {
                    // read viewModel.diaryData.getValue()
                    viewModelDiaryDataGetValue = viewModelDiaryData.getValue();
                }


                if (viewModelDiaryDataGetValue != null) {
                    // read viewModel.diaryData.getValue().getContent()
                    viewModelDiaryDataGetValueContent = viewModelDiaryDataGetValue.getContent();
                    // read viewModel.diaryData.getValue().getDateFormat()
                    tvDateDateFormat = viewModelDiaryDataGetValue.getDateFormat();
                }



        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.contentEdit, viewModelDiaryDataGetValueContent);
            TextViewBindingAdapter.setText(this.tvDate, tvDateDateFormat);
        }
        // Besides its initial value, flag 0x4 comes only from invalidateAll(). So the listener and insets are
        // applied on full rebinds, not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setClickListener(this.tvDate, this.clickHandler);
            BindingAdapters.applyWindowInsets(this.nsvContent, false, true, true, true, false, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.diaryData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
