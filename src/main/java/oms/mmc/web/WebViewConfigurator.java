/*
 * Sets up a BaseLingJiWebView and finishes its file-chooser flow. The constructor captures the
 * view's context and settings. configureWebSettings enables JavaScript, DOM and database storage,
 * zoom and file access, and picks a cache mode from connectivity. appendUserAgent and
 * addJavascriptInterface adjust what pages see. handleFileChooserResult must receive the host's
 * activity results, and chromeClient must be set to the WebView's client, for picked files to
 * reach the page.
 */
package oms.mmc.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.Serializable;

import oms.mmc.util.LogUtil;
import oms.mmc.widget.BaseLingJiWebView;

public final class WebViewConfigurator {
    /**
     * Null until assigned. handleFileChooserResult ignores every result while it is null.
     */
    public FileChooserChromeClient chromeClient;
    public final Context context;
    public final WebSettings settings;
    public final WebView webView;
    
    public WebViewConfigurator(BaseLingJiWebView webView) {
        this.webView = webView;
        Context context = webView.getContext();
        this.context = context;
        this.settings = webView.getSettings();
    }

    public final void addJavascriptInterface(String name, Serializable serializable) {
        // The argument order is swapped relative to WebView.addJavascriptInterface: the name comes
        // first here, the object second.
        webView.addJavascriptInterface(serializable, name);
    }

    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        FileChooserChromeClient chromeClient = this.chromeClient;
        // 132 is the gallery pick and 1323 the camera capture, both launched from
        // ImageSourceChoiceListener.
        if ((requestCode == 132 || requestCode == 1323) && chromeClient != null) {
            // With no pending callback, the result is dropped and nothing is cleared.
            if (chromeClient.filePathCallback == null) {
                return;
            }
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
            }
            ValueCallback<Uri[]> filePathCallback = chromeClient.filePathCallback;
            if (filePathCallback != null) {
                Uri[] filePathResource;
                if (resultCode == Activity.RESULT_OK && requestCode == 132) {
                    if (data != null) {
                        String dataStr = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            filePathResource = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                filePathResource[i] = item.getUri();
                            }
                        } else {
                            filePathResource = null;
                        }
                        if (dataStr != null) {
                            Uri uri = Uri.parse(dataStr);
                            filePathResource = new Uri[]{uri};
                        }
                    } else {
                        filePathResource = null;
                    }
                } else if (resultCode == Activity.RESULT_OK && requestCode == 1323) {
                    // On camera success, returns the URI stored at launch, since the capture was
                    // written to that file through EXTRA_OUTPUT rather than returned in data.
                    filePathResource = new Uri[]{chromeClient.cameraImageUri};
                } else {
                    // Cancellation or failure answers the page with null right here. The null
                    // filePathResource then skips the second delivery below.
                    filePathCallback.onReceiveValue(null);
                    filePathResource = null;
                }
                // A gallery result with neither clip data nor a data string also stays null and is
                // never delivered, though the callback is still cleared.
                if (filePathResource != null) {
                    chromeClient.filePathCallback.onReceiveValue(filePathResource);
                }
                // Cleared so each callback is answered at most once. The next onShowFileChooser
                // stores a fresh one.
                chromeClient.filePathCallback = null;
            }
        }
    }


    public final void appendUserAgent(String appName) {
        String ua = settings.getUserAgentString();
        WebSettings settings = this.settings;
        // Appends with a separating space, as in "<default UA> name". Every call appends again, so
        // calling twice repeats the name.
        settings.setUserAgentString(ua + " " + appName);
        String uaStr = settings.getUserAgentString();
        if (LogUtil.debug) {
            LogUtil.d("q", "UA------------------>" + uaStr);
        }
    }


    public final void configureWebSettings() {
        WebSettings settings = this.settings;
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(true);
        Context context = this.context;
        // Connectivity is read once, at configuration time. The cache mode is not updated if the
        // network changes later.
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetAvailable = false;
        NetworkInfo networkInfo = null;
        if (service != null) {
            ConnectivityManager cm = (ConnectivityManager) service;
            networkInfo = cm.getActiveNetworkInfo();
        }
        if (networkInfo != null) {
            isNetAvailable = networkInfo.isAvailable();
        }
        if (isNetAvailable) {
            // -1 is WebSettings.LOAD_DEFAULT. When offline, LOAD_CACHE_ELSE_NETWORK serves cached
            // pages even when they have expired.
            settings.setCacheMode(-1);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Compatibility mode lets HTTPS pages load some insecure subresources, such as images,
        // instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
