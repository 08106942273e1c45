/*
 * Fragment that hosts a WebView page described by a parcelable WebIntentParams argument and wires
 * a JavaScript bridge, payment result handling, file choosing and image touch handling around it.
 * onCreate validates the arguments and finishes the host activity when they are unusable.
 * onViewCreated then builds the WebView, configures settings, user agent and clients, registers
 * the bridge and loads the URL. The inner clients switch between progress bar, page and reload
 * layout, and activity and permission results are forwarded to the helpers that asked for them.
 */
package app.webbrowser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import oms.mmc.R;
import oms.mmc.util.AppUtil;
import oms.mmc.util.AppUtils;
import oms.mmc.util.LogUtil;
import oms.mmc.web.FileChooserChromeClient;
import oms.mmc.web.FileChooserChromeClient.FileChooserLauncher;
import oms.mmc.web.ImageLongClickListener;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayResultHandler;
import oms.mmc.web.TargetClassProvider;
import oms.mmc.web.TouchPositionListener;
import oms.mmc.web.UrlOverrideWebViewClient;
import oms.mmc.web.WebBridge;
import oms.mmc.web.WebViewConfigurator;
import oms.mmc.web.WebImageSaver;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.BaseLingJiWebView;

public class WebViewFragment extends PageStatFragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Configures the WebView and holds its chrome client; it also receives file chooser results
     * from onActivityResult.
     */
    public WebViewConfigurator jsBridge;
    public BaseLingJiWebView webView;
    public WebIntentParams intentParams;
    public ProgressBar progressBar;
    public View reloadLayout;
    public AlertDialog sslDialog;
    /**
     * Created only when the arguments carry a product id; otherwise payment results are dropped.
     */
    public PayResultHandler activityResultHandler;
    /**
     * Created in onViewCreated; receives permission results and the web view's touch and
     * long-click events.
     */
    public WebImageSaver touchHandler;

    /**
     * Needs webView, jsBridge and intentParams already set, so it runs at the end of setup in
     * onViewCreated, and it throws IllegalArgumentException when the host activity does not
     * implement TargetClassProvider. Both JavaScript interface names share one WebBridge, which is
     * also given to the payment handler when one exists.
     */
    public void initJsBridge() {
        if (!(getActivity() instanceof TargetClassProvider)) {
            throw new IllegalArgumentException("当前Fragment对应的Activity必须实现IGetPayActivity接口");
        }

        Class targetClass = ((TargetClassProvider) getActivity()).getTargetClass();
        WebBridge bridge = new WebBridge(getActivity(), targetClass, webView, intentParams);
        if (activityResultHandler != null) activityResultHandler.bridge = bridge;

        jsBridge.addJavascriptInterface("lingjiWebApp", new MMCJsCallJava(bridge));
        jsBridge.addJavascriptInterface("MMCWKEventClient", new MMCJsCallJavaV2(bridge));
    }

    /**
     * Every result goes first to the payment handler, then to the file chooser handling, whichever
     * exist; filtering by request code is left to them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultHandler != null) activityResultHandler.onPayResult(requestCode, resultCode, data);
        if (jsBridge != null) jsBridge.handleFileChooserResult(requestCode, resultCode, data);
    }

    /**
     * Each failed check logs, finishes the host activity and returns early; with no arguments or
     * no params, intentParams stays null, and onViewCreated then skips all setup.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            LogUtil.log("j", "getArguments 参数不能为空");
            getActivity().finish();
            return;
        }

        intentParams = bundle.getParcelable("com_velviria_web_intent_params");
        if (intentParams == null) {
            LogUtil.log("j", "WebIntentParams 必须不能为空");
            getActivity().finish();
            return;
        }

        if (TextUtils.isEmpty(intentParams.getUrl())) {
            LogUtil.log("j", "Url不能为空");
            getActivity().finish();
            return;
        }

        // Only a non-empty product id gets a payment result handler; initJsBridge later links it
        // to the bridge.
        if (intentParams != null && !TextUtils.isEmpty(intentParams.getProductId())) {
            activityResultHandler = new PayResultHandler();
        }

    }

    /**
     * The layout has no WebView of its own; onViewCreated creates one and puts it into the
     * web_container frame.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.oms_mmc_webbrowser_no_webview, null);
    }

    /**
     * The WebView is hidden and emptied of child views before the fragment's own teardown, then
     * destroyed after it; anything destroy() throws is swallowed so teardown still finishes, and
     * the field is cleared afterwards.
     */
    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Throwable ignored) {}
            if (webView != null) {
                webView = null;
            }
        }
    }

    /**
     * Permission results go only to the touch handler, when one exists.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (touchHandler != null) touchHandler.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No params means onCreate has already finished the activity, so nothing is built.
        if (intentParams == null) {
            return;
        }
        progressBar = findView(R.id.web_progressbar);
        reloadLayout = findView(R.id.web_reload_layout);
        FrameLayout container = findView(R.id.web_container);

        // Index 0 puts the WebView first in the frame's drawing order, so any siblings already in
        // the frame draw on top of it.
        webView = new BaseLingJiWebView(getActivity());
        container.addView(webView, 0,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The reload layout starts hidden; a click on it reloads the current page.
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(new WebViewReloadListener(this));

        jsBridge = new WebViewConfigurator(webView);
        jsBridge.configureWebSettings();
        // gdt carries the product id only when it has text, otherwise null.
        String mmcUA = intentParams.getProductId();
        String gdt = TextUtils.isEmpty(intentParams.getProductId()) ? null : mmcUA;
        String appInfo = AppUtil.getVersionName(getActivity());
        // The user agent text is built from app name, payment flag, product id, version name and
        // callback type, after the general settings are applied.
        String userAgent = AppUtils.buildUserAgent(getActivity(), intentParams.getAppName(), intentParams.isGmPay(), gdt, appInfo, intentParams.getCallbackType());
        jsBridge.appendUserAgent(userAgent);
        // The chrome client is stored on the configurator as well as installed on the WebView;
        // file chooser intents are launched through ActivityStarter.
        WebViewHandler webViewHandler = new WebViewHandler(getActivity());
        jsBridge.webView.setWebViewClient(webViewHandler);
        ActivityStarter starter = new ActivityStarter();
        WebChromeHandler chromeHandler = new WebChromeHandler(getActivity(), starter);
        jsBridge.chromeClient = chromeHandler;
        jsBridge.webView.setWebChromeClient(chromeHandler);
        // Must follow client setup, since it reads jsBridge and webView.
        initJsBridge();

        String url = intentParams.getUrl();
        String channel = intentParams.getChannel();
        // A non-empty channel is appended unless the URL already contains the text channel
        // anywhere; e.g. page?id=1 with channel c1 becomes page?id=1&channel=c1, and page becomes
        // page?channel=c1. The channel value is appended unencoded.
        if (!TextUtils.isEmpty(channel)) {
            if (!url.contains("channel")) {
                boolean contains = url.contains("?");
                if (contains) {
                    url += "&";
                } else {
                    url += "?";
                }
                url += "channel=" + channel;
            }
        }
        if (LogUtil.debug) {
            LogUtil.log("j", "WebView 加载的链接：" + url);
        }
        webView.loadUrl(url);
        // The touch handler is made only once; an existing one is kept as is.
        if (touchHandler == null) {
            touchHandler = new WebImageSaver(getActivity(), webView);
        }
        // Touch and long-click listeners go on the handler's own web view, both sharing the same
        // handler.
        View targetView = touchHandler.webView;
        targetView.setOnTouchListener(new TouchPositionListener(touchHandler));
        targetView.setOnLongClickListener(new ImageLongClickListener(touchHandler));
    }

    /**
     * hasError carries state across one load: cleared when a page starts, set by onReceivedError,
     * and read in onPageFinished to choose between showing the page and showing the reload layout.
     */
    public final class WebViewHandler extends UrlOverrideWebViewClient {

        public boolean hasError = false;

        public WebViewHandler(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            hasError = false;
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (hasError) {
                webView.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                // The ready call goes out only after an error-free load, so the page's MMCReady
                // function runs once loading has finished.
                webView.loadUrl("javascript:MMCReady()");
            }
        }

        /**
         * An error reported before onPageFinished makes that callback keep the reload layout up
         * instead of showing the page.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode,
                                          String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasError = true;
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
        }

        /**
         * When isGmPay is set the user decides through a dialog whose buttons answer this handler
         * with proceed or cancel; setCancelable(false) blocks back and outside taps, so the dialog
         * closes only through one of those buttons. A dialog already showing is left as it is and
         * no second one is stacked.
         */
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (intentParams.isGmPay()) {
                if (sslDialog == null || !sslDialog.isShowing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewFragment.this.getActivity());
                    builder.setTitle(getString(R.string.oms_mmc_webView_ssl_warming_title));
                    builder.setMessage(getString(R.string.oms_mmc_webView_ssl_warming));
                    builder.setPositiveButton(getString(R.string.oms_mmc_webView_ssl_continue),
                        new SslProceedListener(handler));
                    builder.setNegativeButton(getString(R.string.oms_mmc_webView_ssl_cancel),
                        new SslCancelListener(handler));
                    builder.setCancelable(false);
                    sslDialog = builder.create();
                }
                if (sslDialog != null && !sslDialog.isShowing()) {
                    sslDialog.show();
                }
            } else {
                // Without the warning dialog an invalid certificate is refused.
                handler.cancel();
            }
        }
    }

    /**
     * Drives the progress bar and, in debug builds, also shows JavaScript alerts in a native
     * dialog; file choosing comes from FileChooserChromeClient.
     */
    public final class WebChromeHandler extends FileChooserChromeClient {

        public WebChromeHandler(FragmentActivity activity, ActivityStarter launcher) {
            super(activity, launcher);
        }

        /**
         * The debug dialog is shown in addition to the default handling, not instead of it; the
         * result is still left to super.
         */
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (LogUtil.debug) {
                String msg = "地址 : " + url +
                        "\n消息 : " + message;

                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewFragment.this.getActivity());
                builder.setTitle("WebView Alert消息");
                builder.setMessage(msg);
                builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DismissDialogListener());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * At 100 the bar hides; any other value shows it and sets the progress, e.g. 40 shows the
         * bar at 40.
         */
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * Launches file chooser intents through the host activity; getActivity() must be non-null when
     * a chooser opens.
     */
    public final class ActivityStarter implements FileChooserLauncher {

        @Override
        public final void launchForResult(Intent intent, int requestCode) {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

}
