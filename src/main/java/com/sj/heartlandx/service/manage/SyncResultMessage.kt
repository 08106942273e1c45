/*
 * Gives the log text for a v3 sync, depending on the synced flag.
 */
package com.sj.heartlandx.service.manage

internal class SyncResultMessage(private val synced: Boolean) : () -> String {
    override fun invoke(): String {
        return if (synced) "v3订单同步完成" else "没有需要同步的v3订单"
    }
}
