/*
 * Cancellation callback that ignores the cause and cancels the request after casting it to
 * CacheRequestHandler.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

internal class CancelHandler(private val cacheStrategy: CacheStrategy) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        (cacheStrategy as CacheRequestHandler<*>).cancel()
    }
}
