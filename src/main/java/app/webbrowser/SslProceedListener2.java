/*
 * Used as the positive button of the fragment's SSL warning dialog: a click tells the held handler
 * to proceed, so WebView keeps loading despite the certificate error.
 */
package app.webbrowser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener2 implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslHandler;
    public SslProceedListener2(SslErrorHandler sslHandler) {
        this.sslHandler = sslHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        sslHandler.proceed();
    }
}
