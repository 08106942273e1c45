/*
 * Builds on MeditateSetupVm. The pickers write into its selectedTime and selectedMode.
 * startMeditation opens MeditateActivity with the time's milliseconds and a DialogResultCallback
 * bound to this view model and context.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.ui.activity.MeditateActivity

/** The meditation tab: MeditateSetupVm's times and modes, with the tab's pick and start actions. */
class MeditateTabVm : MeditateSetupVm() {

    /** The modes the mode picker offers. */
    val modeOptions: Array<MeditateMode>
        get() = modes

    fun onTimePicked(index: Int) {
        // An index outside times throws instead of leaving the selection unchanged.
        selectedTime.value = times[index]
    }

    fun onModePicked(mode: MeditateMode) {
        selectedMode.value = mode
    }

    /** Opens the session; when it ends, the result records it (DialogResultCallback kind 1). */
    fun startMeditation(context: Context, mode: MeditateMode, time: MeditateTime) {
        MeditateActivity.start(context, mode, time.milliseconds, DialogResultCallback(this, context, 1))
    }
}
