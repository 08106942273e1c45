/*
 * Dialog button handler that answers the pending SSL error with cancel, so the WebView stops
 * loading the page with the bad certificate.
 */
package app.webbrowser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {

	public final SslErrorHandler sslHandler;

	public SslCancelListener(SslErrorHandler sslHandler) {
	    this.sslHandler = sslHandler;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		sslHandler.cancel();
	}
}
