/*
 * Reads failDialog from the helper at click time, so it closes whichever fail dialog the helper
 * holds then.
 */
package dialog;

import android.view.View;

import app.paydialog.PayDialogHelper;

/**
 * The retry button of the pay fail dialog: closes the dialog, so the pay button can be used again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final PayDialogHelper helper;

    public RetryClickListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        // failDialog may be null, in which case the click does nothing.
        if (helper.failDialog != null) {
            helper.failDialog.dismiss();
        }
    }
}
