/*
 * Handles the cancel button of the download progress dialog. It marks the helper cancelled and
 * idle so ApkDownloadCallback.onSuccess skips installing. For updateType 2, whose update dialog
 * cannot be dismissed, it ends the process.
 */
package oms.mmc.version.update;

import android.content.DialogInterface;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
   public final UpdateHelper controller;

   public CancelDownloadListener(UpdateHelper controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      controller.cancelled = true;
      controller.downloading = false;
      controller.progressDialog.dismiss();
      if (controller.updateType == 2) {
         System.exit(0);
      }
   }
}
