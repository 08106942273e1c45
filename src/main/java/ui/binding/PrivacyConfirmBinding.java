/*
 * View binding for the privacy confirmation dialog layout, holding the root ConstraintLayout and
 * the cancel and confirm buttons. inflate creates the view unattached and attaches it to the
 * parent if asked; bind then checks four required children in order and stops at the first one
 * that is missing. Only the two buttons are stored, alongside the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;

import androidx.viewbinding.ViewBinding;

public final class PrivacyConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public PrivacyConfirmBinding(ConstraintLayout rootView,
                                 TextView cancelButton,
                                 TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PrivacyConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyConfirmBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the dialog's root view and not
        // the parent.
        View root = inflater.inflate(R.layout.app_dialog_privacy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyConfirmBinding bind(View rootView) {
        // the first missing view breaks out with its id for the error below
        int id;
        missingId:
        {
            id = R.id.btnCancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
            if (btnConfirm == null) {
                break missingId;
            }
            // tvTeacherTips and tvTitle must exist for bind to succeed, but they are not kept in
            // fields.
            id = R.id.tvTeacherTips;
            TextView tvTeacherTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTeacherTips);
            if (tvTeacherTips == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast needs the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new PrivacyConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm);
        }
        // Reached only through a break, so id holds the first required view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
