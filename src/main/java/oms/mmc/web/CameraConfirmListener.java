/*
 * Positive-button handler for the camera permission prompt. It runs the supplied Kotlin callback,
 * which requests the camera permission, and then dismisses the dialog.
 */
package oms.mmc.web;

import android.content.DialogInterface;

public final class CameraConfirmListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    
    public CameraConfirmListener(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callback runs before dismissal, so an exception thrown from it leaves the dialog on
        // screen.
        callback.invoke();
        dialog.dismiss();
    }
}
