/*
 * Collects the view model's events only while the lifecycle is at least STARTED. Collection is
 * cancelled when the lifecycle drops below that state and starts again each time it returns.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sj.heartlandx.ui.vm.BuddiesVm

suspend fun observeEventsWhileStarted(
    lifecycle: Lifecycle,
    viewModel: BuddiesVm,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEvents(viewModel)
    }
}
