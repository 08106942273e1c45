/*
 * Click handler on the reload layout that reloads the fragment's current page; webView must still
 * be set when the click arrives.
 */
package app.webbrowser;

import android.view.View;

public final class WebViewReloadListener implements View.OnClickListener {

	public final WebViewFragment webFragment;

	public WebViewReloadListener(WebViewFragment fragment) {
	    this.webFragment = fragment;
    }

	@Override
	public final void onClick(View v) {
		webFragment.webView.reload();
	}
}
