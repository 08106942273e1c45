package com.velviria.app.core.expansion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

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
