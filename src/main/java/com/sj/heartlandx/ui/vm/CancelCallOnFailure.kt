/*
 * Turns a request handle into a cancellation callback that cancels that request when invoked,
 * ignoring the throwable passed in.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

class CancelCallOnFailure(private val cacheResponse: CacheStrategy) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        (cacheResponse as CacheRequestHandler<*>).cancel()
    }
}
