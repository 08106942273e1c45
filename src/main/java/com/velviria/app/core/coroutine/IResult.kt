/*
 * Turns coroutine work into a sealed Success or Error value, so that an Exception is returned
 * instead of thrown. withIOResult runs a block on a chosen dispatcher. asyncIOResult does the same
 * inside an async on IO and returns a Deferred. The get and await helpers unwrap a result into its
 * data, null or the rethrown exception, and acceptResult passes the data to a Consumer.
 */
package com.velviria.app.core.coroutine

import androidx.core.util.Consumer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 协程背景下（suspend）的请求结果
 */
sealed class IResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : IResult<T>()
    data class Error(val exception: Exception) : IResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}

/**
 * Waits for the Deferred to finish, then rethrows the stored exception if the result is Error.
 */
suspend fun <T : Any> Deferred<IResult<T>>.awaitData(): T = await().getOrThrow()

suspend fun <T : Any> Deferred<IResult<T>>.awaitDataOrNull(): T? = await().getOrNull()

fun <T : Any> IResult<T>.getOrThrow(): T {
    return when (this) {
        is IResult.Success -> this.data
        is IResult.Error -> throw this.exception
    }
}

fun <T : Any> IResult<T>.getOrNull(): T? {
    return when (this) {
        is IResult.Success -> this.data
        is IResult.Error -> null
    }
}

/**
 * Returns null only when the consumer took the data without throwing. An exception thrown by the
 * consumer is also caught and returned, so callers cannot tell it apart from a stored Error.
 */
fun <T : Any> IResult<T>.acceptResult(consumer: Consumer<in T>): Exception? {
    return when (this) {
        is IResult.Success -> {
            try {
                consumer.accept(this.data)
                return null
            } catch (e: Exception) {
                return e
            }
        }

        is IResult.Error -> {
            return this.exception
        }
    }
}

suspend fun <T : Any> withIOResult(
    context: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> T
): IResult<T> =
    try {
        // Suspends until the block finishes on the chosen dispatcher, and any Exception it throws
        // becomes an Error.
        val value = withContext(context, block)
        IResult.Success(value)
    } catch (e: Exception) {
        IResult.Error(e)
    }

suspend fun <T : Any> withIOResultDefault(
    block: suspend CoroutineScope.() -> T
) = withIOResult(Dispatchers.IO, block)

/**
 * Typed with Any so that one non-generic helper serves every T, which is why asyncIOResult casts
 * the result back to IResult<T>.
 */
private suspend fun asyncIOResultBlock(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any
) = try {
    // The block is called directly on the async's own scope, which already runs on IO.
    val value = scope.block()
    IResult.Success(value)
} catch (e: Exception) {
    IResult.Error(e)
}

/**
 * Runs block on the IO dispatcher; its value, or the Exception it throws, comes back as an
 * IResult.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> CoroutineScope.asyncIOResult(block: suspend CoroutineScope.() -> T): Deferred<IResult<T>> =
    async(Dispatchers.IO) { asyncIOResultBlock(this, block) as IResult<T> }
