package com.sj.heartlandx.service.repository

import app.functions.Function1
import app.request.CacheRequestHandler
import app.request.CacheStrategy

/**
 * Shared callback: kinds 0 to 2 cancel the request held in [target]; any other kind
 * divides the given number by 1,000,000 and passes it to the function held in [target].
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * The argument is read only by the else branch. The cancel branches ignore it and return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                ((target as CacheStrategy) as CacheRequestHandler<*>).cancel()
                return Unit
            }
            1 -> {
                ((target as CacheStrategy) as CacheRequestHandler<*>).cancel()
                return Unit
            }
            2 -> {
                ((target as CacheStrategy) as CacheRequestHandler<*>).cancel()
                return Unit
            }
            else -> {
                // The value must be a non-null Number, or this cast throws. Long division
                // truncates toward zero: 2,500,000 gives 2 and -1,500,000 gives -1.
                val longValue = (value as Number).toLong()
                @Suppress("UNCHECKED_CAST")
                return (target as Function1<Any?, Any?>).invoke(longValue / 1000000L)
            }
        }
    }
}
