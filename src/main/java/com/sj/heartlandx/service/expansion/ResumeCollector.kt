/*
 * Bridges a Flow to a suspended caller: the returned block collects the flow, and the first
 * emitted value resumes the continuation. Later values find the continuation no longer active and
 * are dropped, though collection keeps running.
 */
package com.sj.heartlandx.service.expansion

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 辅助类：将 Flow 收集到的第一个值恢复给 Continuation
class ResumeCollector<T>(private val continuation: CancellableContinuation<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }
}

// 在协程中收集 flow，并把收到的值交给 continuation
internal fun <T> collectIntoContinuation(
    flow: Flow<T>,
    continuation: CancellableContinuation<T>
): suspend CoroutineScope.() -> Unit = {
    flow.collect(ResumeCollector(continuation))
}
