package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.dialog.NicknameEditDialog;

/**
 * Dialog binding with an edit field, cancel and confirm buttons and a title; callback is its only
 * variable.
 */
public abstract class NicknameEditBinding extends androidx.databinding.n_2 {

    public final AppCompatEditText nicknameEdit;

    public final AppCompatTextView cancelView;

    public final AppCompatTextView confirmView;

    public final AppCompatTextView titleView;

    public NicknameEditDialog.NicknameViewModel callback;

    public NicknameEditBinding(androidx.databinding.f_2 bindingComponent, View root, AppCompatEditText nicknameEdit, AppCompatTextView cancelView, AppCompatTextView confirmView, AppCompatTextView titleView) {
        // Passes 1 as the second argument, where the other bindings here pass 0.
        super(bindingComponent, 1, root);
        this.nicknameEdit = nicknameEdit;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }

    /**
     * The cast assumes the view's layout maps to this class or a subclass; any other binding type
     * throws ClassCastException.
     */
    public static NicknameEditBinding bind(View view) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (NicknameEditBinding) androidx.databinding.n_2.f(null, R.layout.app_dialog_nickname_edit, view);
    }

    public static NicknameEditBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (NicknameEditBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_dialog_nickname_edit, parent, attachToParent, null);
    }

    /**
     * Inflates with no parent and never attaches the root.
     */
    public static NicknameEditBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        return (NicknameEditBinding)
                androidx.databinding.n_2.I(inflater, R.layout.app_dialog_nickname_edit, null, false, null);
    }

    public abstract void setCallback(NicknameEditDialog.NicknameViewModel callback);
}
