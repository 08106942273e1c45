/*
 * Shows a payment web page in a WebViewFragment under a top bar. launch puts the URL and a fixed
 * title into WebIntentParams under one extra key and starts this activity. If that start throws,
 * it opens the URL with an ACTION_VIEW intent instead. onCreate reads the params back and finishes
 * if the intent, the params or the URL is missing. It then turns off ads and shows the fragment
 * with the same params. The top-bar callbacks set the title, make the left button close the
 * activity and set up a hidden refresh button. Back steps through web history first.
 * getTargetClass picks the payment activity from payType.
 */
package oms.mmc.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.pay.PayActivity;

import app.crash.BaseLayoutHolder;
import app.webbrowser.TopBarActivity;
import app.webbrowser.WebViewFragment;

import oms.mmc.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.util.LogUtil;
import oms.mmc.web.TargetClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;

/**
 * 一个简单的Web浏览器 <br></br>
 * 支付时通过 {@link TargetClassProvider#getTargetClass()} 返回对应的支付Activity<br></br>
 * <b>注意: 使用前一定要在AndroidManifest.xml中声明</b>
 * <pre>
 * &lt;activity android:name="oms.mmc.app.WebBrowserActivity"/&gt;
 * </pre>
 */
public class WebBrowserActivity extends TopBarActivity implements TargetClassProvider {
    public WebViewFragment webFragment;
    public String title;
    public int payType;

    /**
     * 启动WebBrowserActivity
     *
     * @param activity 启动Activity对象
     * @param url      需要访问的Url地址
     */
    public static void launch(FragmentActivity activity, String url) {
        // The title is always "支付订单".
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setTitle("支付订单");
        // The URL is read back from the params, so a URL that ends up empty means nothing is
        // launched.
        String url2 = params.getUrl();
        if (!TextUtils.isEmpty(url2)) {
            Intent intent = new Intent(activity, WebBrowserActivity.class);
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // This key must match the one onCreate reads and the one the fragment receives in its
            // arguments.
            intent.putExtra("com_velviria_web_intent_params", params);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // Catching any exception covers an activity left out of the manifest; the URL then
                // opens in an app that handles ACTION_VIEW.
                LogUtil.warn("是否忘记在manifest里声明 <activity name=\"oms.mmc.app.WebBrowserActivity\" />", e);
                Uri uri = Uri.parse(params.getUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each failed check finishes the activity before setContentView runs, so no layout or
        // fragment is created.
        if (intent == null) {
            LogUtil.info("MMCPayActivity", "intent 必须不能为空");
            finish();
            return;
        }

        WebIntentParams params = (WebIntentParams) intent.getParcelableExtra("com_velviria_web_intent_params");
        if (params == null) {
            LogUtil.info("MMCPayActivity", "WebIntentParams 必须不能为空");
            finish();
            return;
        }
        if (TextUtils.isEmpty(params.getUrl())) {
            LogUtil.info("MMCPayActivity", "Url不能为空");
            finish();
            return;
        }
        // The title and payType are kept in fields for onTitleReady and getTargetClass.
        title = params.getTitle();
        payType = params.getPayType();
        setContentView(R.layout.com_velviria_frame_layout);
        // 隐藏广告
        BaseLayoutHolder helper = adHelper;
        // showAd is cleared on the inherited helper as well as hiding both ad views.
        helper.showAd = false;
        BaseLayoutHolder.setVisible(helper.adView, false);
        BaseLayoutHolder.setVisible(helper.adSizeView, false);
        webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The same params are forwarded so the fragment gets the URL and the other settings.
        bundle.putParcelable("com_velviria_web_intent_params", params);
        webFragment.setArguments(bundle);
        showFragment(R.id.com_velviria_frame_container, webFragment);
    }

    @Override
    public final void onTitleReady(TextView titleView) {
        // An empty title leaves the top bar's own text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public final void onLeftButtonReady(Button buttonLeft) {
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final void onRightButtonReady(Button buttonRight) {
        buttonRight.setText(R.string.oms_mmc_web_refresh_text);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload runs only once the fragment and its webView exist. The button itself
                // is made GONE below.
                if (null != webFragment && null != webFragment.webView) {
                    webFragment.webView.reload();
                }
            }
        });
        buttonRight.setVisibility(View.GONE);
    }

    @Override
    public final void onTopBarReady(MMCTopBarView topBarView) {
        // -1 means the launching intent passed no custom top-bar layout.
        int resId = getIntent().getIntExtra("topbarview_layout", -1);
        if (resId != -1) {
            topBarView.setLayout(resId);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the fragment so that pages started from it receive them.
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView history and leaves the activity only when there is no
        // page to go back to.
        if (null != webFragment && null != webFragment.webView && webFragment.webView.canGoBack()) {
            webFragment.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final Class<?> getTargetClass() {
        // payType 1 selects MMCPayActivity. Any other value, including the default 0, selects
        // PayActivity.
        if (payType == 1) {
            return MMCPayActivity.class;
        } else {
            return PayActivity.class;
        }
    }
}
