package com.sj.heartlandx.service.repository

import app.functions.Function1
import app.request.CacheRequestHandler
import app.request.CacheStrategy
import kotlinx.coroutines.CancellableContinuation

/**
 * Kinds 0 and 1 cancel the request held in [target]; any other kind resumes the
 * continuation held in [target] with [Unit].
 */
class ResumeHandler(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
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
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Unit>
                continuation.resumeWith(Result.success(Unit))
                return Unit
            }
        }
    }

}
