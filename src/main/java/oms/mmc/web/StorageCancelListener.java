/*
 * Negative-button handler for the storage permission prompt. It only dismisses the dialog, leaving
 * the image unsaved.
 */
package oms.mmc.web;

import android.content.DialogInterface;

public final class StorageCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
