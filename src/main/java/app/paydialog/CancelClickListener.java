/*
 * Dismisses the dialog and then finishes the helper's context, which must be an Activity or the
 * cast throws.
 */
package app.paydialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The cancel button of the goods-info retry dialog: without the goods info nothing can be paid, so
 * the pay page is closed.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final PayDialogHelper helper;

    public CancelClickListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) helper.context).finish();
    }
}
