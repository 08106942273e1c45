package com.sj.heartlandx.ui.vm

/**
 * Cancels the pending call when the awaiting coroutine is cancelled.
 */
class SaveCancelCallback(val call: o8.c_2<*>) :
    Function1<Throwable?, Unit> {
    /**
     * The cause is not inspected. Every invocation calls a() on the call.
     */
    override fun invoke(cause: Throwable?) {
        (call as o8.b_2<*>).a()
    }
}
