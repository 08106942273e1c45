/*
 * Forwards each non-null received Intent into a callbackFlow's producer channel, passing broadcast
 * delivery on to Flow collectors.
 */
package com.velviria.feature.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

class IntentChannelReceiver(
    private val channel: ProducerScope<Intent>,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // 将 Intent 发送到协程 Channel
        intent?.let {
            // trySend does not suspend inside onReceive; its result is not checked.
            channel.trySend(it)
        }
    }
}
