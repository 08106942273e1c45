package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.RecordMarriageEditVm;

/**
 * Abstract binding for app_dialog_add_marriage_record. The title, edit and save views are fixed at
 * construction; the view model is assigned through setViewModel.
 */
public abstract class AddMarriageRecordDialogBinding extends n_2 {
    public final AppCompatEditText editText;
    public final AppCompatTextView saveView;
    public final AppCompatTextView titleView;
    public RecordMarriageEditVm mViewModel;

    public AddMarriageRecordDialogBinding(f_2 _bindingComponent, View _root, AppCompatTextView titleView, AppCompatEditText editText, AppCompatTextView saveView) {
        // 4 fills the slot that sibling bindings name _localFieldCount.
        super(_bindingComponent, 4, _root);
        this.titleView = titleView;
        this.editText = editText;
        this.saveView = saveView;
    }

    public abstract void setViewModel(RecordMarriageEditVm viewModel);

    public static AddMarriageRecordDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if this layout resolves to another binding class.
        return ((AddMarriageRecordDialogBinding) n_2.I(inflater, R.layout.app_dialog_add_marriage_record, root, attachToRoot, null));
    }

    public static AddMarriageRecordDialogBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((AddMarriageRecordDialogBinding) n_2.I(inflater, R.layout.app_dialog_add_marriage_record, null, false, null));
    }

    public static AddMarriageRecordDialogBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // bind reads the mapper as well, so it works even if neither inflate has run yet.
        return (AddMarriageRecordDialogBinding) n_2.f(null, R.layout.app_dialog_add_marriage_record, view);
    }
}
