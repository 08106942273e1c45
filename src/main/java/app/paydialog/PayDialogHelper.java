/*
 * Holds the page's context and two dialog fields. showProgressDialog builds, shows and returns a
 * dialog from that context, so context must be set before it is called. dismissDialog closes a
 * dialog only if it is showing.
 */
package app.paydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialogs of the MMC pay page: its progress dialogs, the pay-fail dialog and the retry dialog of
 * the goods-info request.
 */
public final class PayDialogHelper {
    public Context context;
    public Dialog failDialog;
    public AlertDialog retryDialog;

    /** Shows a non-cancelable progress dialog with the message and returns it. */
    public ProgressDialog showProgressDialog(int messageRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Closes the dialog if it is showing; null is ignored. */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
