/*
 * Cancels the wrapped OkGo call when invoked as a coroutine cancellation callback.
 */
package com.sj.heartlandx.ui.vm

import com.lzy.okgo.adapter.Call

class CancelCallHandler(
    val cacheStrategy: Call<*>
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        cacheStrategy.cancel()
    }
}
