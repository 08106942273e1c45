package com.sj.heartlandx.ui.vm

import com.lzy.okgo.adapter.Call

/**
 * Cancels the pending call when the awaiting coroutine is cancelled.
 */
class SaveCancelCallback(val call: Call<*>) :
    Function1<Throwable?, Unit> {
    /**
     * The cause is not inspected. Every invocation cancels the call.
     */
    override fun invoke(cause: Throwable?) {
        (call as Call<*>).cancel()
    }
}
