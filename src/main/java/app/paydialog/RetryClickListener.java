/*
 * Runs the stored Runnable on click and, unlike the cancel button, leaves the dialog open.
 */
package app.paydialog;

import android.content.DialogInterface;

/**
 * The retry button of the goods-info retry dialog: runs the request again.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final Runnable retry;

    public RetryClickListener(Runnable retry) {
        this.retry = retry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        retry.run();
    }
}
