/*
 * WebChromeClient that answers HTML file inputs by letting the user pick between the camera and
 * the gallery. onShowFileChooser keeps the WebView's callback in filePathCallback and shows a
 * two-item dialog. ImageSourceChoiceListener then launches the chosen intent through the launcher.
 * WebViewConfigurator.handleFileChooserResult later delivers the picked URIs and clears the
 * callback. cameraImageUri holds the camera output location between the launch and the result.
 */
package oms.mmc.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class FileChooserChromeClient extends WebChromeClient {
    public ValueCallback<Uri[]> filePathCallback;
    public Uri cameraImageUri;
    public final FileChooserLauncher launcher;
    public final Activity activity;
    
    public FileChooserChromeClient(Activity activity, FileChooserLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants a fixed 5 MB (5 × 1024 × 1024 = 5,242,880 bytes) whenever a web database exceeds
        // its quota, whatever size was requested.
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        // With no launcher, no dialog appears, but true is still returned, so the stored callback
        // stays pending.
        if (launcher != null) {
            AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(activity);
            String[] items = new String[]{"相机", "图库"};
            choiceBuilder.setItems(items, new ImageSourceChoiceListener(this));
            choiceBuilder.setOnCancelListener(new FileChooserCancelListener(this));
            choiceBuilder.show();
        }
        return true;
    }
    
    /**
     * Supplied by the host to start an activity for a result. The request code it receives must
     * come back to WebViewConfigurator.handleFileChooserResult, together with the result, for the
     * file input to be answered.
     */
    public interface FileChooserLauncher {
        void launchForResult(Intent intent, int requestCode);
    }
}
