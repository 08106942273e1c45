/*
 * Wraps PaySyncOrder.syncOrder in an IResult. A null result counts as false, and exceptions become
 * Error.
 */
package com.sj.heartlandx.service.manage

import com.velviria.app.core.coroutine.IResult

internal suspend fun syncOrderResult(userCenterId: String): IResult<Boolean> {
    return try {
        IResult.Success(PaySyncOrder.syncOrder<Boolean>(userCenterId) ?: false)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
