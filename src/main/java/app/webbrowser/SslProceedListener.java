/*
 * Dialog button handler that answers the pending SSL error with proceed, so the WebView keeps
 * loading despite the certificate error.
 */
package app.webbrowser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {

	public final SslErrorHandler sslHandler;

	public SslProceedListener(SslErrorHandler sslHandler) {
	    this.sslHandler = sslHandler;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		sslHandler.proceed();
	}
}
