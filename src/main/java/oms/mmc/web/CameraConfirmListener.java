package oms.mmc.web;

import android.content.DialogInterface;

public final class CameraConfirmListener implements DialogInterface.OnClickListener {
    public final androidx.activity.e_2 callback;
    
    public CameraConfirmListener(androidx.activity.e_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke();
        dialog.dismiss();
    }
}
