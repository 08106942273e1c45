/*
 * On click, reads the activity's webFragment field and then its webView and calls reload(). Each
 * of the two field reads is checked for null before it is used.
 */
package app.listener;

import android.view.View;

import oms.mmc.app.WebBrowserSupportActivity;

/**
 * Reloads the browser page on click; does nothing while the fragment or its web view is missing.
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final WebBrowserSupportActivity activity;

    public RefreshClickListener(WebBrowserSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (null != activity.webFragment && null != activity.webFragment.webView) {
            activity.webFragment.webView.reload();
        }
    }
}
