/*
 * Lets non-suspending code push a String into a MutableSharedFlow or a MeditationEvent into a
 * Channel by launching a coroutine in the given scope.
 */
package com.velviria.app.core.coroutine

import com.sj.heartlandx.ui.vm.MeditationVm.MeditationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * SharedFlow 在协程中发送
 */
fun MutableSharedFlow<String>.emitOnScope(scope: CoroutineScope, event: String) {
    // Returns at once, and emit may suspend inside the launched job while the flow's buffer is
    // full.
    scope.launch { this@emitOnScope.emit(event) }
}

/**
 * Channel 在协程中发送
 */
fun Channel<MeditationEvent>.sendOnScope(scope: CoroutineScope, event: MeditationEvent) {
    scope.launch { this@sendOnScope.send(element = event) }
}
