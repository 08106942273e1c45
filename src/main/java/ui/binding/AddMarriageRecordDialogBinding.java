/*
 * Abstract data binding for the add-marriage-record dialog layout. It holds the title, edit and
 * save views from that layout, plus the dialog's RecordMarriageEditVm. Its static factories build
 * the generated subclass through DataBindingUtil's default component. Callers inflate or bind
 * first, then call setViewModel, whose body lives in that subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.RecordMarriageEditVm;

public abstract class AddMarriageRecordDialogBinding extends ViewDataBinding {
    public final AppCompatEditText editText;
    public final AppCompatTextView saveView;
    public final AppCompatTextView titleView;
    /**
     * Null until assigned, so getViewModel can return null before setViewModel has run.
     */
    public RecordMarriageEditVm mViewModel;

    public AddMarriageRecordDialogBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView titleView, AppCompatEditText editText, AppCompatTextView saveView) {
        // The 4 is passed to the base class as the number of observable local fields it tracks for
        // this layout.
        super(_bindingComponent, _root, 4);
        this.titleView = titleView;
        this.editText = editText;
        this.saveView = saveView;
    }

    public abstract void setViewModel(RecordMarriageEditVm viewModel);

    public RecordMarriageEditVm getViewModel() {
        return mViewModel;
    }


    public static AddMarriageRecordDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The result is cast to this type, so the layout id must map to a subclass of it.
        // attachToRoot decides whether the inflated view is added to root.
        return ((AddMarriageRecordDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_add_marriage_record, root, attachToRoot, component));
    }

    public static AddMarriageRecordDialogBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is given, so no parent layout params are applied, and the caller must attach
        // the returned root itself.
        return ((AddMarriageRecordDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_add_marriage_record, null, false, component));
    }

    public static AddMarriageRecordDialogBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (AddMarriageRecordDialogBinding) ViewDataBinding.bind(component, view, R.layout.app_dialog_add_marriage_record);
    }
}
