/*
 * Hosts a web page in a ServiceWebFragment and acts as the TargetClassProvider that picks a pay
 * screen. onCreate checks the intent, its WebIntentParams and the URL, and finishes early if any
 * is missing. It then sets the title, records the pay type, and either keeps the fragment restored
 * into the frame or adds a new one with the same params. Back presses first step back through the
 * web view's history, and activity results are passed on to the fragment.
 */
package com.sj.heartlandx.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.talvavan.pay.PayActivity
import com.sj.heartlandx.ui.fragment.ServiceWebFragment
import app.ui.layout.ActivityBrowserBinding
import oms.mmc.pay.MMCPayActivity
import oms.mmc.util.LogUtil
import oms.mmc.web.TargetClassProvider
import oms.mmc.web.WebIntentParams
import screen.BaseBindingActivity

@Suppress("PrivatePropertyName")
class ServiceWebActivity() : BaseBindingActivity<ActivityBrowserBinding>(), TargetClassProvider {

    private val TAG = "MMCPayActivity"
    private var webFragment: ServiceWebFragment? = null
    /**
     * Null until onCreate reads it from the params; getTargetClass treats null like any value
     * other than 1.
     */
    private var payType: Int? = null

    override fun getTargetClass(): Class<*>? {
        // Only a pay type of exactly 1 selects MMCPayActivity; null or any other number selects
        // PayActivity.
        return if (payType == null || payType!! != 1) {
            try {
                PayActivity::class.java
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                null
            }
        } else MMCPayActivity::class.java
    }

    override fun initView() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        if (intent == null) {
            LogUtil.error(TAG, "intent 必须不能为空")
            finish()
            return
        }
        val webIntentParams =
            intent.getParcelableExtra<WebIntentParams>("com_velviria_web_intent_params")
        if (webIntentParams == null) {
            LogUtil.error(TAG, "WebIntentParams 必须不能为空")
            finish()
            return
        }
        if (TextUtils.isEmpty(webIntentParams.getUrl())) {
            LogUtil.error(TAG, "Url不能为空")
            finish()
            return
        }

        binding.titleBar.setBarTitle(webIntentParams.getTitle())
        payType = webIntentParams.getPayType()

        val restored = getSupportFragmentManager().findFragmentById(binding.frameLayout.id)
        // On recreation the fragment manager has already restored the fragment into the frame, so
        // only the reference is kept. Adding a new one here would stack a second copy.
        if (savedInstanceState != null && restored is ServiceWebFragment) {
            this.webFragment = restored
            return
        }
        val webFragment = ServiceWebFragment()
        val args = Bundle()
        // The fragment receives the params under the same key the activity read them from.
        args.putParcelable("com_velviria_web_intent_params", webIntentParams)
        webFragment.arguments = args
        val manager = getSupportFragmentManager()
        val transaction = manager.beginTransaction()
        transaction.add(binding.frameLayout.id, webFragment, null)
        transaction.commit()
        this.webFragment = webFragment
    }

    override fun onBackClick() {
        // Navigate back inside the web page first, if it has history
        val webView = webFragment?.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passed on explicitly so the web fragment sees every result that reaches this activity.
        webFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
