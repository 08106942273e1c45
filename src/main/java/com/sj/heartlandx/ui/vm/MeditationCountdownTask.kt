package com.sj.heartlandx.ui.vm

import androidx.lifecycle.viewModelScope
import com.talvavan.pay.MeditationTimer
import com.velviria.app.core.coroutine.CoroutineChannels
import com.sj.heartlandx.manager.MediaPlayManager

/**
 * Playback callback that starts a fresh countdown of durationMillis each time playback starts.
 */
class MeditationCountdownTask(
    val durationMillis: Long,
    val vm: MeditationVm
) : MediaPlayManager.PlaybackCallback() {
    override fun onStarted() {
        // Cancels any earlier timer first, so a previous countdown does not keep running next to
        // the new one.
        vm.countDownTimer?.cancel()
        // The new timer is stored on the view model before it is started.
        MeditationTimer(durationMillis, vm).also { vm.countDownTimer = it }.start()
        CoroutineChannels.sendOnScope(vm.eventChannel, vm.viewModelScope, MeditationVm.UiEvent.MediaStartEvent(vm.modeType))
    }

    override fun onCompletion() {
        CoroutineChannels.sendOnScope(vm.eventChannel, vm.viewModelScope, MeditationVm.UiEvent.MediaStartEvent(vm.modeType))
    }
}
