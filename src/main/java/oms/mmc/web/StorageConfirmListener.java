/*
 * Positive-button handler for the storage permission prompt. It runs the supplied Runnable, which
 * requests permission and saves the bitmap, and then dismisses the dialog.
 */
package oms.mmc.web;

import android.content.DialogInterface;

public final class StorageConfirmListener implements DialogInterface.OnClickListener {
    public final Runnable callback;
    
    public StorageConfirmListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.run();
        dialog.dismiss();
    }
}
