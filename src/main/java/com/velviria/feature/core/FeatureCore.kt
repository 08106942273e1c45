/*
 * Wraps LocalBroadcastManager for in-process events: sendBroadcast stamps the key as the Intent
 * action, and listeners receive Intents either as a Flow or as a callback tied to a lifecycle.
 * Every method looks up the manager through context, so context must be assigned before any call,
 * or lateinit access throws.
 */
package com.velviria.feature.core

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.startup.MainApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

object FeatureCore {
    lateinit var context: MainApplication
    val scope = MainScope()

    fun getContext(): Application {
        return context
    }

    /**
     * 发送广播
     */
    fun sendBroadcast(eventKey: String, intent: Intent) {
        // The key replaces any action already on the Intent, so a receiver's IntentFilter must
        // list eventKey to get it.
        intent.action = eventKey
        LocalBroadcastManager.getInstance(getContext())
            .sendBroadcast(intent)
    }

    /**
     * 返回接收广播的Flow
     */
    fun broadcastReceiverFlow(filter: IntentFilter) =
        callbackFlow<Intent> {
            // 创建并注册广播接收器
            val receiver = IntentChannelReceiver(this)

            // 注册LocalBroadcastReceiver
            LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(receiver, filter)

            // 协程关闭时，取消广播注册
            awaitClose {
                // Runs when collection is cancelled or ends, so each collector registers its own
                // receiver and removes it afterwards.
                LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(receiver)
            }
        }

    /**
     * 注册广播事件
     */
    fun registerWithLifecycle(
        lifecycleOwner: LifecycleOwner,
        filter: IntentFilter,
        callback: (Intent) -> Unit,
    ) {
        // 创建回调广播接收器
        val receiver = CallbackReceiver(callback)

        // 自动在生命周期感知中注册和取消注册
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // Unregistering first keeps repeated onStart calls from registering the same
                // receiver twice, so each broadcast reaches the callback only once.
                override fun onStart(owner: LifecycleOwner) {
                    LocalBroadcastManager
                        .getInstance(context)
                        .unregisterReceiver(receiver)
                    LocalBroadcastManager
                        .getInstance(context)
                        .registerReceiver(receiver, filter)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // 在 onDestroy 时取消注册
                    LocalBroadcastManager
                        .getInstance(context)
                        .unregisterReceiver(receiver)
                }
            },
        )
    }
}
