/*
 * Declares the binding type for the nickname edit dialog layout: an edit field plus cancel,
 * confirm and random text views, and a NicknameViewModel callback variable for a generated
 * subclass to apply. The static bind and inflate methods pass this layout resource and the default
 * component to the data binding library and cast the result. One local field slot is reserved, so
 * the subclass can register one observable source.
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
import com.sj.heartlandx.ui.dialog.NicknameEditDialog;

public abstract class NicknameEditBinding extends ViewDataBinding {

    public final AppCompatEditText nicknameEdit;

    public final AppCompatTextView tvCancel;

    public final AppCompatTextView tvConfirm;

    public final AppCompatTextView tvRandom;

    /**
     * Held for the subclass to use during its binding pass. getCallback returns it as last set.
     */
    public NicknameEditDialog.NicknameViewModel mCallback;

    public NicknameEditBinding(DataBindingComponent bindingComponent, View root, AppCompatEditText nicknameEdit, AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvRandom) {
        // localFieldCount 1 reserves a single registration slot for the subclass.
        super(bindingComponent, root, 1);
        this.nicknameEdit = nicknameEdit;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvRandom = tvRandom;
    }

    public static NicknameEditBinding bind(View view) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast assumes the view was inflated from the nickname dialog layout.
        return (NicknameEditBinding) ViewDataBinding.bind(component, view, R.layout.app_dialog_nickname_edit);
    }

    public static NicknameEditBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With attachToParent true the inflated root is added to parent.
        return (NicknameEditBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_nickname_edit, parent, attachToParent, component);
    }

    public static NicknameEditBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is given, so the dialog root starts detached until the caller adds it.
        return (NicknameEditBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_nickname_edit, null, false, component);
    }

    /**
     * Abstract so the subclass can store the callback, set its dirty bit and request a rebind.
     */
    public abstract void setCallback(NicknameEditDialog.NicknameViewModel callback);

    public NicknameEditDialog.NicknameViewModel getCallback() {
        return mCallback;
    }

}
