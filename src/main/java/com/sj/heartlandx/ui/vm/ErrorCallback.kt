/*
 * Adapts a CacheStrategy into a cancellation handler that cancels that strategy when invoked and
 * ignores the cause.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheStrategy
import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MeditateTotalData

/**
 * 协程取消时取消请求
 */
class ErrorCallback(
    private val adapted: CacheStrategy,
) : (Throwable?) -> Unit {

    override fun invoke(@Suppress("unused") cause: Throwable?) {
        adapted.cancel()
    }
}
