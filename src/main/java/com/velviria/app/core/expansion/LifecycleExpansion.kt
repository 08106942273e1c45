package com.velviria.app.core.expansion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

fun LifecycleOwner.doOnRepeatLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // Unlike doRepeatOnLifecycle, a failure in block ends the work silently instead of crashing.
    lifecycleScope
        .launch(SilentExceptionHandler(CoroutineExceptionHandler)) {
            this@doOnRepeatLifecycle.repeatOnLifecycle(state, block)
        }
}

fun<T> LifecycleOwner.repeatLifecycleFlowCollect(
    state: Lifecycle.State,
    flow: SharedFlow<T>,
    collector: (T) -> Unit
) {
    // Collection stops when the lifecycle drops below state and starts again when it returns.
    doOnRepeatLifecycle(state){
        flow.collect { collector(it) }
    }
}

/**
 * 动态切换生命周期，一次性执行（Dispatchers.Main.immediate 只在主线程环境生效）
 */
suspend fun LifecycleOwner.doOnceForLifecycleOnStart(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    coroutineScope {
        // No lifecycle event leads up to INITIALIZED, so there would be nothing to start the work.
        require(state != Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return@coroutineScope // Early out, no need to launch work that is immediately cancelled.
        }

        coroutineScope {
            withContext(Dispatchers.Main.immediate) {
                // Check the lifecycle state immediately so we never leak a coroutine scope
                // if the lifecycle is already destroyed before we can add the observer
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@withContext
                }
                // Instance of the running repeating coroutine
                var launchedWork: Job? = null
                // Registered observer
                var observer: LifecycleEventObserver? = null
                try {
                    // Suspend the coroutine until the lifecycle is destroyed or
                    // the block completes
                    suspendCancellableCoroutine<Unit> { cont ->
                        // Lifecycle dispatcher ensures that we are on the main thread
                        val startWorkEvent = Lifecycle.Event.upTo(state)
                        // For STARTED this gives ON_START to launch the work and ON_STOP to cancel
                        // it; for RESUMED, ON_RESUME and ON_PAUSE.
                        val cancelWorkEvent = Lifecycle.Event.downFrom(state)
                        val mutex = Mutex()
                        observer = LifecycleEventObserver { _, event ->
                            if (event == startWorkEvent) {
                                // Launch the repeating work preserving the calling context
                                launchedWork = this@coroutineScope.launch {
                                    // Mutex makes invocations run serially,
                                    // coroutineScope ensures all child coroutines finish
                                    mutex.withLock {
                                        coroutineScope {
                                            // Removing the observer before block runs means later
                                            // lifecycle events can neither cancel nor relaunch it,
                                            // so block runs at most once to completion.
                                            observer?.let { lifecycle.removeObserver(it) }
                                            block()
                                            cont.resume(Unit)
                                        }
                                    }
                                }
                                return@LifecycleEventObserver
                            }
                            if (event == cancelWorkEvent) {
                                // If the lifecycle drops below the state before block starts, the
                                // pending launch is dropped and the next start event launches it
                                // again.
                                launchedWork?.cancel()
                                launchedWork = null
                            }
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                // On destroy the function returns even if block never ran.
                                cont.resume(Unit)
                            }
                        }
                        // addObserver replays events up to the current state, so if the lifecycle
                        // is already at or past the state, the start event arrives during this
                        // call.
                        lifecycle.addObserver(observer as LifecycleEventObserver)
                    }
                } finally {
                    // Also runs when the caller is cancelled while waiting, so no launched work or
                    // observer is left behind.
                    launchedWork?.cancel()
                    observer?.let { lifecycle.removeObserver(it) }
                }
            }
        }
    }
}

suspend fun <T> LifecycleOwner.repeatLifecycleFlowCollect(
    flow: Flow<T>,
    state: Lifecycle.State,
    collect: (T) -> Unit,
) = lifecycle.repeatOnLifecycle(state) {
    // Collection is cancelled below the state and starts again from the flow on each re-entry.
    flow.collect { collect(it) }
}
