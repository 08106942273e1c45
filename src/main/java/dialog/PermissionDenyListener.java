/*
 * Stateless, so one instance can serve any dialog; a deny click just dismisses the dialog and has
 * no other effect.
 */
package dialog;

import android.content.DialogInterface;

/**
 * The deny button of the pay permission notice: only closes it.
 */
public final class PermissionDenyListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
