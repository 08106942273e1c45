/*
 * Gives the log text for the end of web order sync, with the synced flag.
 */
package com.sj.heartlandx.service.manage

internal class WebSyncEndMessage(private val synced: Boolean) : () -> String {
    override fun invoke(): String {
        return "Web订单同步结束：$synced"
    }
}
