/*
 * Routes intents from the home view model's event flow back into that view model while the
 * lifecycle owner is at least started. A picked-record action, or a login action with type 1, 2 or
 * 3, calls onBuddyRecordPicked, and every other intent is only logged.
 */
package com.sj.heartlandx.ui.compose.page

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sj.heartlandx.ui.vm.HomeVm
import oms.mmc.util.LogUtil

suspend fun collectHomeIntents(
    lifecycleOwner: LifecycleOwner,
    viewModel: HomeVm,
) {
    // Collection is cancelled when the lifecycle drops below STARTED and restarts on return, and
    // this call suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventFlow.collect { intent ->
            handleReceiverIntent(vm = viewModel, intent = intent as Intent)
        }
    }
}

internal fun handleReceiverIntent(
    vm: HomeVm,
    intent: Intent,
) {
    LogUtil.e("HomePageScreen:receiverCollect:${intent.action}")
    when (intent.action) {
        "br_key_picked_single_record" -> HomeVm.onBuddyRecordPicked(vm)
        "mmc.talvavan.login.action" -> {
            // Every known login type triggers the same reload.
            when (intent.getIntExtra("talvavan_login_type", 0)) {
                // A missing login type extra reads as 0, which matches no branch, so nothing is
                // reloaded.
                1 -> HomeVm.onBuddyRecordPicked(vm)
                2 -> HomeVm.onBuddyRecordPicked(vm)
                3 -> HomeVm.onBuddyRecordPicked(vm)
            }
        }
    }
}
