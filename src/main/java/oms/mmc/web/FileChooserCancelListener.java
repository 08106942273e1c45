/*
 * Handles the user backing out of the camera/gallery choice dialog. It answers the WebView's
 * pending file chooser callback with null, which ends the page's file-input request.
 */
package oms.mmc.web;

import android.content.DialogInterface;

public final class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    public final FileChooserChromeClient chromeClient;
    
    public FileChooserCancelListener(FileChooserChromeClient client) {
        chromeClient = client;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(null);
        }
    }
}
