/*
 * Starts a coroutine by resuming it through its context's interceptor in cancellable mode; if
 * starting throws, the completion is resumed with that exception and it is then rethrown to the
 * caller.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
public fun Continuation<Unit>.startCancellable(completion: Continuation<*>): Unit =
    try {
        this.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        throw e
    }

@InternalCoroutinesApi
public fun <R, T> (suspend (R) -> T).startCancellable(
    receiver: R,
    completion: Continuation<T>
): Unit =
    try {
        // The coroutine is created unintercepted from the receiver and completion, then wrapped by
        // the interceptor before its first resume.
        this.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        throw e
    }
