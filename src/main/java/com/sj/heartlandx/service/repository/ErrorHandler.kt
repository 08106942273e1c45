/*
 * Cancels the request held in target each time it is invoked, whatever the kind or the value
 * passed, and returns Unit.
 */
package com.sj.heartlandx.service.repository

import app.functions.Function1
import app.request.CacheRequestHandler
import app.request.CacheStrategy

class ErrorHandler(val target: CacheStrategy, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (target as CacheRequestHandler<*>).cancel()
                return Unit
            }
            else -> {
                (target as CacheRequestHandler<*>).cancel()
                return Unit
            }
        }
    }

}
