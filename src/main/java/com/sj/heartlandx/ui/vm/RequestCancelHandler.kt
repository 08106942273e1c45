package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler as CachedRequestCall
import com.lzy.okgo.adapter.Call as RequestCall

// Cancels the pending request when the waiting coroutine is cancelled
internal class RequestCancelHandler(private val strategy: RequestCall<*>) : (Throwable?) -> Unit {
    /**
     * Ignores cause; throws ClassCastException unless strategy is a CachedRequestCall.
     */
    override fun invoke(cause: Throwable?) {
        (strategy as CachedRequestCall<*>).cancel()
    }
}
