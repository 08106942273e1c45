/*
 * On any error, cancels the strategy, which must be a CacheRequestHandler or the cast throws.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

class CommemorateErrorHandler(
    val cacheStrategy: CacheStrategy
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        (cacheStrategy as CacheRequestHandler<*>).cancel()
    }
}
