// Stand-in for the maker's web library WebView (oms.mmc.widget.BaseLingJiWebView): a plain WebView;
// settings, clients and JS interfaces are set by its users (WebViewConfigurator, WebViewFragment).
package oms.mmc.widget;

import android.content.Context;
import android.webkit.WebView;

public class BaseLingJiWebView extends WebView {
    public BaseLingJiWebView(Context context) {
        super(context);
    }
}
