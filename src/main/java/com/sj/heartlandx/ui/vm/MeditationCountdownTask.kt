/*
 * Playback callback for MeditationVm that starts a countdown when media begins and posts events to
 * its tick channel.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.viewModelScope
import com.talvavan.pay.MeditationTimer
import com.velviria.app.core.coroutine.sendOnScope
import com.sj.heartlandx.manager.AppMediaPlayer

class MeditationCountdownTask(
    val durationMillis: Long,
    val vm: MeditationVm
) : AppMediaPlayer.PlaybackCallback() {
    override fun onStarted() {
        // Cancelling first keeps an earlier timer from ticking alongside the new one when playback
        // starts again.
        vm.countDownTimer?.cancel()
        // The new timer is stored on the view model before it is started.
        MeditationTimer(durationMillis, vm).also { vm.countDownTimer = it }.start()
        vm.tickChannel.sendOnScope(vm.viewModelScope, MeditationVm.MeditationEvent.MediaStartEvent(vm.modeType))
    }

    override fun onCompletion() {
        vm.tickChannel.sendOnScope(vm.viewModelScope, MeditationVm.MeditationEvent.MediaStartEvent(vm.modeType))
    }
}
