/*
 * Aborts the running request behind a cache strategy when its coroutine is cancelled; the cause is
 * ignored.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

/**
 * 协程取消时的回调
 */
class CancelCallback(private val strategy: CacheStrategy) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // 断开正在执行的请求
        (strategy as CacheRequestHandler<*>).cancel()
    }

}
