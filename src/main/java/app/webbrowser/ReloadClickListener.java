/*
 * Click handler that reloads the web view held by the given fragment; that fragment's webView must
 * be set when the click arrives.
 */
package app.webbrowser;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

	public final WebBrowserFragment host;

	public ReloadClickListener(WebBrowserFragment host) {
	    this.host = host;
    }

	@Override
	public final void onClick(View v) {
        host.webView.reload();
	}

}
