/*
 * Runs a countdown that ticks once per second and, depending on which constructor built it, either
 * writes an MM:SS label onto a PayFragment or pushes the remaining milliseconds into a
 * MeditationVm. When the countdown ends, the fragment's label is reset to 00:00. In the view model
 * case, elapsed is set to zero and a TickFinishEvent is sent on the view model's scope.
 */
package com.talvavan.pay

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.velviria.app.core.coroutine.sendOnScope
import com.sj.heartlandx.ui.vm.MeditationVm

class MeditationTimer: CountDownTimer {
    @JvmField
    val target: Any

    // 0: counts down on a PayFragment's text, 1: feeds a MeditationVm
    @JvmField
    val mode: Int

    constructor(millisInFuture: Long, vm: MeditationVm) : super(millisInFuture, 1000){
        target = vm
        mode = 1
    }

    constructor(vm: PayFragment, millisInFuture: Long) : super(millisInFuture, 1000){
        target = vm
        mode = 0
    }


    override fun onTick(millisUntilFinished: Long) {
        when(mode){
            0 ->{
                val vm = target as PayFragment
                // Minutes wrap at 60, so 3,725,000 ms shows 02:05, and any whole hours are dropped
                // from the label.
                vm.timeCountText.text = String.format("%02d", millisUntilFinished / 1000 / 60 % 60) + ":" +
                        String.format("%02d", millisUntilFinished / 1000 % 60)
            }
            1 -> {
                val vm = target as MeditationVm
                vm.elapsed.value = millisUntilFinished
            }
        }
    }

    override fun onFinish() {
        when(mode) {
            0 -> {
                (target as PayFragment).timeCountText.text = "00:00"
            }
            1 -> {
                val vm = target as MeditationVm
                vm.elapsed.value = 0L
                // The event carries the remaining time that the view model reports, not the
                // timer's own count.
                vm.tickChannel.sendOnScope(vm.viewModelScope, MeditationVm.MeditationEvent.TickFinishEvent(vm.modeType, vm.getRemainingMillis()))
            }
        }
    }
}
