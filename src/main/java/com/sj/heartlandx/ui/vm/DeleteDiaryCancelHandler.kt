/*
 * Cancels the delete request when its awaiting coroutine is cancelled, via a cast to
 * CacheRequestHandler.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import app.request.CacheStrategy

class DeleteDiaryCancelHandler constructor(val call: CacheStrategy) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (call as CacheRequestHandler<*>).cancel()
    }
}
