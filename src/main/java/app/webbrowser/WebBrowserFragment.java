/*
 * Hosts a WebView inside a fragment. onCreate checks the parcelable launch parameters and finishes
 * the host activity if they or their URL are missing, and onViewCreated builds the WebView, its
 * clients, user agent and JavaScript bridge before loading the URL. The inner WebClient and
 * ChromeClient share the fragment's progress bar, retry view and WebView, and switch between page
 * and retry view as loads start, fail and finish. Back presses, activity results, permission
 * results and resume events are passed on to the bridge, the pay handler, the file chooser and the
 * image saver. Most of these callbacks depend on fields that only onViewCreated sets, and
 * onViewCreated itself returns early when intentParams is null.
 */
package app.webbrowser;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Pattern;

import oms.mmc.R;
import oms.mmc.app.WebBrowserSupportActivity;
import oms.mmc.util.AppUtil;
import oms.mmc.util.AppUtils;
import oms.mmc.util.LogUtil;
import oms.mmc.web.FileChooserChromeClient;
import oms.mmc.web.ImageLongClickListener;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayResultHandler;
import oms.mmc.web.TargetClassProvider;
import oms.mmc.web.TouchPositionListener;
import oms.mmc.web.UrlOverrideWebViewClient;
import oms.mmc.web.WebBridge;
import oms.mmc.web.WebImageSaver;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.WebViewConfigurator;
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl;
import oms.mmc.widget.BaseLingJiWebView;
import oms.mmc.widget.MMCTopBarView;

/**
 * 内置web浏览器
 */
public class WebBrowserFragment extends StatFragment {
	public static final int defaultCode = 0;
	public ProgressBar progressBar;
	public BaseLingJiWebView webView;
	public WebViewConfigurator webController;

	/**
	 * Retry view shown in place of the WebView after a failed load; its click listener is set in
	 * onViewCreated.
	 */
	public View reloadLayout;

	/**
	 * Bridge behind both JavaScript interfaces and the pay handler; it is only assigned in
	 * onViewCreated, always as a BaseSimJsCallJavaImpl, so the instanceof checks elsewhere pass
	 * once the view exists.
	 */
	public WebBridge jsBridge;


	/**
	 * Kept between SSL errors so that a new dialog is only built when none exists or the previous
	 * one is no longer showing.
	 */
	public AlertDialog sslDialog;

	public WebIntentParams intentParams;

	/**
	 * Created in onCreate only when the launch parameters carry a product id; while it is null,
	 * pay results are not forwarded.
	 */
	public PayResultHandler activityResultHandler;

	/**
	 * 图片长按功能-处理类
	 */
	public WebImageSaver gestureHelper;

	@Override
	public final boolean onBackPressed() {
		// Back goes first to the bridge's own history, then to the WebView's history, and only
		// then to the default handling; true means the press was consumed.
		if (jsBridge != null && jsBridge instanceof BaseSimJsCallJavaImpl) {
			BaseSimJsCallJavaImpl impl = (BaseSimJsCallJavaImpl) jsBridge;
			if (impl.canGoBack()) {
				// The callback finishes the activity only if the fragment is still added when it
				// runs, since getActivity() is null once it is detached.
				impl.goBack(go -> {
					if (isAdded()) {
						getActivity().finish();
					}
					// The callback is a Kotlin function type, so it must return Unit.
					return kotlin.Unit.INSTANCE;
				});
				return true;
			}
		}

		// Null check covers the case where onViewCreated never created the WebView, for example
		// after onCreate finished the activity.
		boolean canGoBack = webView != null ? webView.canGoBack() : false;
		if (canGoBack) {
			if (webView != null) {
				webView.goBack();
			}
			return true;
		}

		// With no history left on either side, the base class handles the press and false reports
		// it as not consumed here.
		super.onBackPressed();
		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to both the pay handler and the file chooser with no request code
		// filtering here, so each receiver must recognise its own codes.
		if (activityResultHandler != null) {
			activityResultHandler.onPayResult(requestCode, resultCode, data);
		}

		if (webController != null) {
			webController.handleFileChooserResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments, parameters or URL each log and finish the host activity, returning
		// before the pay handler can be created.
		Bundle args = getArguments();
		if (args == null) {
			LogUtil.log("o", "getArguments 参数不能为空");
			getActivity().finish();
			return;
		}

		intentParams = args.getParcelable("com_velviria_web_intent_params");
		if (intentParams == null) {
			LogUtil.log("o", "WebIntentParams 必须不能为空");
			getActivity().finish();
			return;
		}

		if (TextUtils.isEmpty(intentParams.getUrl())) {
			LogUtil.log("o", "Url不能为空");
			getActivity().finish();
			return;
		}

		// A non-empty product id is the only trigger for creating the pay handler; onViewCreated
		// later links it to the bridge.
		if (intentParams != null && !TextUtils.isEmpty(intentParams.getProductId())) {
			activityResultHandler = new PayResultHandler();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout has no WebView; onViewCreated builds one in code and adds it to the
		// web_container frame.
		return inflater.inflate(R.layout.oms_mmc_webbrowser_no_webview, null);
	}

	@Override
	public final void onDestroy() {
		// The WebView is hidden and emptied before super.onDestroy, and destroyed only after the
		// bridge has run its own onDestroy.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.removeAllViews();
		}

		super.onDestroy();

		if (jsBridge != null && jsBridge instanceof BaseSimJsCallJavaImpl) {
			BaseSimJsCallJavaImpl jsBridge1 = (BaseSimJsCallJavaImpl) jsBridge;
			jsBridge1.onDestroy();
		}

		if (webView != null) {
			// Any failure in destroy is swallowed so that teardown still completes and the field
			// is cleared.
			try {
				webView.destroy();
			} catch (Throwable e) {
			}
			if (webView != null) {
				webView = null;
			}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The image saver is the only receiver of permission results; it is null until
		// onViewCreated, so results arriving earlier are dropped.
		if (gestureHelper != null) {
			gestureHelper.onPermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// 分享回调：通知页面分享成功
		if (jsBridge != null && jsBridge instanceof BaseSimJsCallJavaImpl
				&& !TextUtils.isEmpty(((BaseSimJsCallJavaImpl) jsBridge).getShareCallback()) && webView != null) {
			// A pending callback name is turned into a script call, e.g. name onShare becomes
			// javascript:onShare('{"status":1}'); clearing the name afterwards stops later resumes
			// from reporting the same share again.
			String script = "javascript:" + ((BaseSimJsCallJavaImpl) jsBridge).getShareCallback() + "('{\"status\":1}')";
			webView.loadUrl(script);
			((BaseSimJsCallJavaImpl) jsBridge).setShareCallback("");
			Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (intentParams == null) {
			return;
		}
		// Progress bar, retry view and container are looked up in the layout inflated by
		// onCreateView.
		progressBar = getView() == null ? null : getView().findViewById(R.id.web_progressbar);
		reloadLayout = getView() == null ? null : getView().findViewById(R.id.web_reload_layout);
		ViewGroup container = (FrameLayout) (getView() == null ? null : getView().findViewById(R.id.web_container));


		// Inserted at index 0, so the WebView is drawn beneath any children the layout already
		// placed in the container.
		webView = new BaseLingJiWebView(getActivity());
		container.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The retry view starts hidden; WebClient shows it only after a load error.
		reloadLayout.setVisibility(View.GONE);
		reloadLayout.setOnClickListener(new ReloadClickListener(this));

		webController = new WebViewConfigurator(webView);
		webController.configureWebSettings();

		// An empty product id is passed on as null, so the user agent builder never receives an
		// empty string for it.
		String uaCode = intentParams.getProductId();
		if (TextUtils.isEmpty(intentParams.getProductId())) {
			uaCode = null;
		}

		String userAgent = AppUtils.buildUserAgent(
				getActivity(),
				intentParams.getAppName(),
				intentParams.isGmPay(),
				uaCode,
				AppUtil.getVersionName(getActivity()),
				intentParams.getCallbackType());


		webController.appendUserAgent(userAgent);


		// Both clients are inner classes and read the fragment's views and intentParams directly;
		// the chrome client is also stored on the configurator, which onActivityResult hands file
		// chooser results to.
		WebClient webClient = new WebClient(getActivity());
		webController.webView.setWebViewClient(webClient);
		ActivityLauncher launcher = new ActivityLauncher();
		ChromeClient chromeClient = new ChromeClient(getActivity(), launcher);
		webController.chromeClient = chromeClient;
		webController.webView.setWebChromeClient(chromeClient);


		// The host activity must implement TargetClassProvider, and the class it returns goes to
		// the bridge; any other host makes setup throw after the WebView is added but before a URL
		// loads.
		if (getActivity() instanceof TargetClassProvider) {
			TargetClassProvider targetClassProvider = (TargetClassProvider) getActivity();
			Class targetClass = targetClassProvider.getTargetClass();
			jsBridge = new BaseSimJsCallJavaImpl(getActivity(), targetClass, webView, intentParams);
			// Links the pay handler to the bridge so that pay results from onActivityResult can
			// reach the page.
			if (activityResultHandler != null) activityResultHandler.bridge = jsBridge;
		} else {
			throw new IllegalArgumentException("当前Fragment对应的Activity必须实现IGetPayActivity接口");
		}

		// Both JavaScript names wrap the same bridge, so pages using either interface share its
		// state.
		webController.addJavascriptInterface("lingjiWebApp", new MMCJsCallJava(jsBridge));
		webController.addJavascriptInterface("MMCWKEventClient", new MMCJsCallJavaV2(jsBridge));

		// The channel is appended only when the link has no 'channel' substring, e.g. channel abc
		// turns /p into /p?channel=abc and /p?a=1 into /p?a=1&channel=abc.
		String link = intentParams.getUrl();
		String channel = intentParams.getChannel();
		if (!TextUtils.isEmpty(channel) && !link.contains("channel")) {
			if (link.contains("?")) {
				link += "&";
			} else {
				link += "?";
			}
			link += "channel=" + channel;
		}

		if (LogUtil.debug) {
			LogUtil.log("o", "WebView 加载的链接：" + link);
		}

		webView.loadUrl(link);

		// An existing saver is reused; the touch listener and the long click listener both act
		// through this one saver, attached to the saver's own webView reference.
		if (gestureHelper == null) {
			gestureHelper = new WebImageSaver(getActivity(), webView);
		}

		View targetView = gestureHelper.webView;
		targetView.setOnTouchListener(new TouchPositionListener(gestureHelper));
		targetView.setOnLongClickListener(new ImageLongClickListener(gestureHelper));
	}

	/**
	 * hasError is cleared on every page start and set by onReceivedError, so onPageFinished, which
	 * also runs after a failed load, can tell whether to show the page or the retry view.
	 */
	public final class WebClient extends UrlOverrideWebViewClient {

		public boolean hasError = false;
		/**
		 * Set by one intercepted URL prefix and never reset, so the next page finish closes the
		 * activity.
		 */
		public boolean finishOnLoad = false;

		public WebClient(FragmentActivity activity) {
			super(activity);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String string) {
			// Only this prefix sets finishOnLoad; the URL is still handled by the superclass as
			// usual.
			if (string.startsWith("weixin://biz/ww/profile/https%3A%2F%2Fwork.weixin.qq.com")) {
				// 页面加载完成后关闭当前Activity
				finishOnLoad = true;
			}
			return super.shouldOverrideUrlLoading(view, string);
		}

		@Override
		public final void onPageStarted(WebView view, String string, Bitmap bitmap) {
			super.onPageStarted(view, string, bitmap);
			hasError = false;

			// A new load shows the WebView and progress bar and hides the retry view left over
			// from a previous failure.
			progressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
			reloadLayout.setVisibility(View.GONE);
		}

		@Override
		public final void onPageFinished(WebView view, String string) {
			super.onPageFinished(view, string);
			progressBar.setVisibility(View.GONE);
			if (hasError) {
				webView.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.VISIBLE);
				reloadLayout.setVisibility(View.GONE);
				// After each successful load, the page's own MMCReady function is called.
				webView.loadUrl("javascript:MMCReady()");
			}

			if (finishOnLoad) {
				Activity activity = getActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			hasError = true;
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
			// Only parameters with isGmPay set let the user choose; every other SSL error is
			// cancelled straight away. The dialog cannot be dismissed without a button, and each
			// button resolves the handler it was built with.
			if (intentParams.isGmPay()) {
				if (sslDialog == null || !sslDialog.isShowing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getString(R.string.oms_mmc_webView_ssl_warming_title));
					builder.setMessage(getString(R.string.oms_mmc_webView_ssl_warming));
					builder.setPositiveButton(getString(R.string.oms_mmc_webView_ssl_continue), new SslProceedListener2(sslErrorHandler));
					builder.setNegativeButton(getString(R.string.oms_mmc_webView_ssl_cancel), new SslCancelListener2(sslErrorHandler));
					builder.setCancelable(false);
					sslDialog = builder.create();
				}

				if (sslDialog != null && !sslDialog.isShowing()) {
					sslDialog.show();
				}
			} else {
				sslErrorHandler.cancel();
			}
		}

	}

	/**
	 * Hands file chooser intents to the host activity's startActivityForResult, with the request
	 * code chosen by the chrome client.
	 */
	public final class ActivityLauncher implements FileChooserChromeClient.FileChooserLauncher {

		@Override
		public final void launchForResult(Intent fileChooser, int requestCode) {
			getActivity().startActivityForResult(fileChooser, requestCode);
		}
	}

	/**
	 * WebChromeClient
	 */
	public final class ChromeClient extends FileChooserChromeClient {

		public ChromeClient(FragmentActivity activity, ActivityLauncher launcher) {
			super(activity, launcher);
		}

		@Override
		public final void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A title from the launch parameters always wins over the page's own title.
			String reallyTitle = intentParams.getTitle();
			if (!TextUtils.isEmpty(reallyTitle)) {
				title = reallyTitle;
			}

			boolean isLink = Pattern.compile("https?://\\S+\\.\\S+\\.?\\S*").matcher(title.trim()).matches() || (title.contains("/"));

			if (!isLink) {
				FragmentActivity activity = getActivity();
				// Only a WebBrowserSupportActivity host has its top bar text set; other hosts keep
				// their title.
				if (activity instanceof WebBrowserSupportActivity) {
					WebBrowserSupportActivity supportActivity = (WebBrowserSupportActivity) activity;
					MMCTopBarView topBarView = supportActivity.findViewById(R.id.oms_mmc_bottom_mmtopbarview);
					topBarView.getTopTextView().setText(title);
				}
			}
		}

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			// Progress 100 hides the bar; any lower value shows it with that progress, e.g. 40
			// shows the bar at 40.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {

			// Debug builds also show the URL and message in a native dialog; the superclass result
			// is returned in every case.
			if (LogUtil.debug) {
                String title = "地址 : " + url + "\n消息 : " + message;
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("WebView Alert消息");
				builder.setMessage(title);
				builder.setPositiveButton(R.string.com_velviria_pay_confirm, new CloseDialogListener());
				builder.create().show();
			}

			return super.onJsAlert(view, url, message, result);
		}
	}
}
