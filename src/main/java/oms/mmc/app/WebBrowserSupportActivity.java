/*
 * The same payment web browser as WebBrowserActivity, built on StatActivity and hosting a
 * WebBrowserFragment. onCreate checks the intent extras the same way and then builds the top bar
 * directly: an optional custom layout, the title, a left button that closes the activity and a
 * hidden refresh button. When the activity is recreated, it reuses the fragment found under its
 * class-name tag. Otherwise it adds a new fragment, either as the root or on top of the current
 * one. Back handling and activity results go through the fragment, and getTargetClass chooses the
 * payment activity from payType.
 */
package oms.mmc.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import app.base.SupportFragment;
import app.listener.FinishClickListener;
import app.listener.RefreshClickListener;
import app.result.ResultLauncher;

import com.talvavan.pay.PayActivity;

import app.webbrowser.StatActivity;
import app.webbrowser.WebBrowserFragment;

import oms.mmc.R;
import oms.mmc.actresult.launcher.WebBrowserResultLauncher;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.util.LogUtil;
import oms.mmc.web.TargetClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;

/**
 * 一个简单的Web浏览器 *
 * 支付时通过 {@link TargetClassProvider#getTargetClass()} 返回对应的支付Activity<br></br>
 * <b>注意: 使用前一定要在AndroidManifest.xml中声明</b>
 * <pre>
 * &lt;activity android:name="oms.mmc.app.WebBrowserSupportActivity"/&gt;
 * </pre>
 */
public class WebBrowserSupportActivity extends StatActivity implements TargetClassProvider {

    public String title ;
    public int payType ;
    public WebBrowserFragment webFragment ;

    /**
     * Result launcher created in the constructor, while the activity is still being built.
     */
    public final WebBrowserResultLauncher actionLauncher;

    public WebBrowserSupportActivity() {
        actionLauncher = new WebBrowserResultLauncher(this,new ActivityResultContracts.StartActivityForResult());
        new ResultLauncher(this,new ActivityResultContracts.StartActivityForResult());
    }

    @Override
    public final void handleBack() {
        // Back steps through the WebView history first, then falls back to the base handling.
        if (null != webFragment && null != webFragment.webView && webFragment.webView.canGoBack()) {
            webFragment.webView.goBack();
        } else {
            super.handleBack();
        }
    }

    @Override
    public final Class<?> getTargetClass() {
        // payType 1 selects MMCPayActivity. Any other value selects PayActivity.
        if(payType == 1){
            return MMCPayActivity.class;
        }else{
            return PayActivity.class;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the fragment so the payment flow it started can react to them.
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent() ;
        // Each failed check below finishes the activity before any layout is set.
        if(intent == null) {
            LogUtil.info("MMCPayActivity","intent 必须不能为空") ;
            finish();
            return;
        }

        // This key must match the one launchers write and the one the fragment reads from its
        // arguments.
        WebIntentParams params = intent.getParcelableExtra("com_velviria_web_intent_params") ;
        if(params == null){
            LogUtil.info("MMCPayActivity","WebIntentParams 必须不能为空") ;
            finish();
            return;
        }
        if(TextUtils.isEmpty(params.getUrl())){
            LogUtil.info("MMCPayActivity","Url不能为空") ;
            finish();
            return;
        }
        title = params.getTitle();
        payType =params.getPayType();
        setContentView(R.layout.oms_mmc_support_frame_layout);

        // The layout must contain this top bar view, because the calls below use it without a null
        // check.
        final MMCTopBarView view = findViewById(R.id.oms_mmc_bottom_mmtopbarview);
        {
            final Intent intent2 = getIntent() ;
            // -1 means the launching intent passed no custom top-bar layout.
            int resId = intent2.getIntExtra("topbarview_layout",-1) ;
            if (resId != -1) {
                view.setLayout(resId);
            }
        }
        final TextView topTextView = view.getTopTextView();
        {
            // An empty title leaves the top bar's own text unchanged.
            if (!TextUtils.isEmpty(title)) {
                topTextView.setText(title);
            }
        }
        {
            final Button btn = view.getLeftButton();
            // The left button closes this activity.
            btn.setOnClickListener(new FinishClickListener(this));
        }
        {
            Button btn = view.getRightButton();
            btn.setText(R.string.oms_mmc_web_refresh_text);
            btn.setOnClickListener(new RefreshClickListener(this));
            // The refresh button is set up with text and a listener but stays GONE.
            btn.setVisibility(View.GONE);
        }

        int viewId = R.id.oms_mmc_support_frame_container;
        // After recreation the fragment manager has already restored the fragment under its
        // class-name tag. Reusing it avoids adding a second copy.
        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentByTag(WebBrowserFragment.class.getName());
        if (restored instanceof WebBrowserFragment) {
            webFragment = (WebBrowserFragment) restored;
            // Returning here skips building new arguments, because the restored fragment keeps its
            // own.
            return;
        }
        webFragment = new WebBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com_velviria_web_intent_params", params);
        webFragment.setArguments(bundle);
        {
            // 当前组件
            Fragment current = getSupportFragmentManager().findFragmentById(viewId);
            // With no fragment on the stack, webFragment is loaded as the root into the container.
            // Otherwise it is started from the top fragment, which it hides. Both paths go on the back
            // stack.
            if (current == null) {
                // 没有栈顶组件时加载根组件
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // The class name is used as both tag and back-stack name, so the restore lookup
                // above can find this fragment.
                final String tag = webFragment.getClass().getName();
                fragmentManager.beginTransaction().add(viewId, webFragment, tag).addToBackStack(tag).commit();
            } else {
                // 由栈顶组件启动
                if (current instanceof SupportFragment) {
                    final FragmentManager fragmentManager = current.getParentFragmentManager();
                    final String tag = webFragment.getClass().getName();
                    // Hiding the current fragment in the same back-stack entry means popping it
                    // shows that fragment again.
                    fragmentManager.beginTransaction().hide(current).add(viewId, webFragment, tag).addToBackStack(tag).commit();
                }
            }
        }
    }


}
