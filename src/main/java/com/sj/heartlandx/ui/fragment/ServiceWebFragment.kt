/*
 * Runs a web page whose JavaScript can call into the app through WebJsCallImpl, registered under
 * two interface names. initJsBridge wires the bridge and needs the host activity to provide a
 * target class. onCreate ties a loading dialog to the view model and reloads the page on login
 * changes and on several broadcast actions, with each listener registered with the fragment.
 */
package com.sj.heartlandx.ui.fragment

import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.impl.WebJsCallImpl
import com.sj.heartlandx.service.manage.ServiceLoginManage
import oms.mmc.web.TargetClassProvider
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.MMCJsCallJavaV2
import app.webbrowser.WebViewFragment

class ServiceWebFragment : WebViewFragment() {
    private val viewModel by viewModels<LoadingViewModel>()
    /**
     * The lambda defers reading the lazy view model until webJsCall asks for it, so constructing
     * webJsCall does not create the view model.
     */
    private val webJsCall = WebJsCallImpl { viewModel }

    override fun initJsBridge() {
        // Fails with IllegalArgumentException before any bridge setup if the activity does not
        // implement TargetClassProvider.
        require(activity is TargetClassProvider) { "当前Fragment对应的Activity必须实现IGetPayActivity接口" }
        val payActivityClass = (activity as TargetClassProvider).getTargetClass()
        webJsCall.setData(activity, payActivityClass, webView, intentParams)
        // The pay screen's result reaches the page through this bridge.
        activityResultHandler?.bridge = webJsCall
        jsBridge.addJavascriptInterface("lingjiWebApp", MMCJsCallJava(webJsCall))
        jsBridge.addJavascriptInterface("MMCWKEventClient", MMCJsCallJavaV2(webJsCall))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoadingViewModel.registerLoadingDialog(viewModel, this)

        // 监听登录变化
        ServiceLoginManage.observeLoginChange(this) {
            webView.reload()
        }

        FeatureCore.registerWithLifecycle(
            this,
            IntentFilter().apply {
                addAction("br_key_picked_single_record")
                addAction("br_key_picked_marriage_record")
            },
            {
                webView.reload()
            }
        )

        FeatureCore.registerWithLifecycle(
            this,
            IntentFilter().apply {
                addAction("br_key_pray_status_change")
                addAction("br_key_vip_status_change")
                addAction("br_key_picked_single_record")
            }
        ) {
            webView.reload()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
