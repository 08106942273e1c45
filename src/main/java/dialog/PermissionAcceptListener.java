/*
 * A click listener that keeps the PayDialogHelper to reach its context.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.paydialog.PayDialogHelper;

/**
 * The accept button of the pay permission notice: opens the app's settings page, where the
 * permission can be granted.
 */
public final class PermissionAcceptListener implements DialogInterface.OnClickListener {
    public final PayDialogHelper helper;

    public PermissionAcceptListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice is dismissed first. The settings page then opens for this app through a
        // "package" scheme Uri that carries the package name.
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", helper.context.getPackageName(), null));
        // The system's per-app details screen, where the user grants the permission by hand.
        helper.context.startActivity(intent);
    }
}
