/*
 * Runs after an order sync succeeds. It logs the result, starts deleting cached order rows on the
 * IO dispatcher, and broadcasts a record-sync-success intent that carries the user id.
 */
package com.sj.heartlandx.service.manage

import android.content.Intent
import androidx.core.util.Consumer
import com.velviria.feature.core.FeatureCore
import kotlinx.coroutines.Dispatchers
import app.logging.AppLogger
import app.startup.MainApplication

internal class SyncSuccessBroadcaster<T>(private val userId: String) : Consumer<T> {
    override fun accept(it: T) {
        // The cast needs the accepted value to be a Boolean; any other type throws
        // ClassCastException.
        AppLogger.logDebug { SyncResultMessage(it as Boolean)() }
        // 删除老数据
        val app = MainApplication.getInstance()
        // The delete is launched, not awaited, so the broadcast below can go out before the old
        // rows are gone.
        MainApplication.launch(context = Dispatchers.IO) { deleteDevicesCacheOrder(app) }
        FeatureCore.sendBroadcast("br_key_record_sync_success", Intent().apply {
            putExtra("extra_user_id", userId)
            action = "br_key_record_sync_success"
        })
    }
}
