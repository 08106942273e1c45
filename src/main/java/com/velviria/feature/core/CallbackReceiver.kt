/*
 * Adapts a lambda into a BroadcastReceiver, handing each received Intent straight to the caller's
 * callback.
 */
package com.velviria.feature.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CallbackReceiver(
    private val callback: (Intent) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // 直接通过回调返回 Intent
        callback(intent)
    }
}
