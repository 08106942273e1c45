package oms.mmc.web;

import android.content.DialogInterface;

public final class StorageConfirmListener implements DialogInterface.OnClickListener {
    public final androidx.compose.foundation.f_2 callback;
    
    public StorageConfirmListener(androidx.compose.foundation.f_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke();
        dialog.dismiss();
    }
}
