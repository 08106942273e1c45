/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed.
 */
package oms.mmc.web;

import android.content.DialogInterface;

/**
 * 点击后关闭 dialog
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
