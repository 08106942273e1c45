package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Binding for app_activity_diary_record. viewModel and item are filled in through the abstract
 * setters, which in DiaryRecordBindingImpl also set dirty bits.
 */
public abstract class DiaryRecordBinding extends n_2 {

    public com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel;

    /**
     * Public and mutable. Assigning it directly skips setItem, so no dirty bit is set.
     */
    public model.UiState item;
    public final AppCompatImageView addDiaryView;

    public DiaryRecordBinding(f_2 _bindingComponent, View _root, AppCompatImageView addDiaryView) {
        // The 2 lines up with local field ids 0 (records) and 1 (state), the two ids
        // DiaryRecordBindingImpl.P dispatches on.
        super(_bindingComponent, 2, _root);
        this.addDiaryView = addDiaryView;
    }

    public abstract void setViewModel(com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel);

    public abstract void setItem(model.UiState item);

    public static DiaryRecordBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (DiaryRecordBinding) n_2.I(inflater, R.layout.app_activity_diary_record, root, attachToRoot, null);
    }

    public static DiaryRecordBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return (DiaryRecordBinding) n_2.I(inflater, R.layout.app_activity_diary_record, null, false, null);
    }

    public static DiaryRecordBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (DiaryRecordBinding) n_2.f(null, R.layout.app_activity_diary_record, view);
    }
}
