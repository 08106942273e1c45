/*
 * Builds the log text for a failed web order sync, adding the mapped error.
 */
package com.sj.heartlandx.service.manage

import app.error.ErrorMapper

internal class WebSyncFailureMessage(private val error: Throwable) : () -> Any {
    override fun invoke(): Any {
        return "Web订单同步失败:${ErrorMapper.toAppException(error).error}"
    }
}
