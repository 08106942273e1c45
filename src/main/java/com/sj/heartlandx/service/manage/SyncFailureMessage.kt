/*
 * Builds the log text for a failed v3 order sync, adding the mapped error.
 */
package com.sj.heartlandx.service.manage

import app.error.ErrorMapper

internal class SyncFailureMessage(private val error: Throwable) : () -> Any {
    override fun invoke(): Any {
        return "v3订单同步失败:${ErrorMapper.toAppException(error).error}"
    }
}
