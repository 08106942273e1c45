/*
 * Declares the binding type for the diary record activity layout. It exposes the add-diary image
 * view and two variables: a DiaryRecordVm and a MultiTypeAdapter. DiaryRecordBindingImpl
 * implements the setters, observes the view model and fills the views. The static factories
 * inflate or bind R.layout.app_activity_diary_record through the default DataBindingComponent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class DiaryRecordBinding extends ViewDataBinding {

    public com.sj.heartlandx.ui.vm.DiaryRecordVm mViewModel;

    /**
     * Holds the MultiTypeAdapter that the concrete binding passes to setAdapterData together with
     * the view model's records.
     */
    public com.drakeet.multitype.MultiTypeAdapter mState;
    public final AppCompatImageView ivAddDiary;

    public DiaryRecordBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView ivAddDiary) {
        // Reserves two observable slots; DiaryRecordBindingImpl registers the records LiveData in
        // slot 0 and the state flow in slot 1.
        super(_bindingComponent, _root, 2);
        this.ivAddDiary = ivAddDiary;
    }

    public abstract void setViewModel(com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel);

    public com.sj.heartlandx.ui.vm.DiaryRecordVm getViewModel() {
        return mViewModel;
    }


    public abstract void setState(com.drakeet.multitype.MultiTypeAdapter item);

    public com.drakeet.multitype.MultiTypeAdapter getState() {
        return mState;
    }


    public static DiaryRecordBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (DiaryRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_diary_record, root, attachToRoot, component);
    }

    public static DiaryRecordBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (DiaryRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_diary_record, null, false, component);
    }

    public static DiaryRecordBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (DiaryRecordBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_diary_record);
    }
}
