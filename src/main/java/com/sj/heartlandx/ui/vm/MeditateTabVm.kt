package com.sj.heartlandx.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.ui.activity.MeditateActivity
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MeditateTabVm : LoadingViewModel() {

    val times: ArrayList<MeditateTime> = ArrayList()
    val modes: Array<MeditateMode>

    val selectedTime: MutableLiveData<MeditateTime>
    val selectedMode: MutableLiveData<MeditateMode>

    init {
        // Builds 30 durations from 1 to 30 minutes, since `until` excludes 31. For example, i = 5
        // gives "5分钟" and 300000 ms.
        for (i in 1L until 31L) {
            val time = MeditateTime("$i" + "分钟", TimeUnit.MINUTES.toMillis(i))
            times.add(time)
        }
        modes = arrayOf(MeditateMode.SLEEP, MeditateMode.RELAX, MeditateMode.BALANCE)

        // The defaults are the first entries, 1 minute and SLEEP, so both lists must be filled
        // before this line.
        selectedTime = MutableLiveData(times[0])
        selectedMode = MutableLiveData(modes[0])
    }

    /** The modes the mode picker offers. */
    val modeOptions: Array<MeditateMode>
        get() = modes

    fun onTimePicked(index: Int) {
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
