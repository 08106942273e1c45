/*
 * Cancellation callback that cancels the given call, cast to CacheRequestHandler, whatever the
 * cause.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

internal class CancelOnCompletion(private val call: CacheStrategy) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (call as CacheRequestHandler<*>).cancel()
    }
}
