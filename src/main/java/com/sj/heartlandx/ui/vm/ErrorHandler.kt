/*
 * Error callback that cancels the request behind its cache strategy, whatever throwable, or null,
 * it receives.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

class ErrorHandler(
    val strategy: CacheStrategy,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        (strategy as CacheRequestHandler<*>).cancel()
    }
}
