package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTime
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Offers meditation lengths and modes for selection, with the first of each preselected.
 */
open class MeditateSetupVm : LoadingViewModel() {

    val times: ArrayList<MeditateTime> = ArrayList()
    val modes: Array<MeditateMode>

    val selectedTime: MutableLiveData<MeditateTime>
    val selectedMode: MutableLiveData<MeditateMode>

    init {
        // The range excludes 31, giving 30 entries from "1分钟" at 60_000 ms up to 30 minutes.
        for (i in 1L until 31L) {
            val time = MeditateTime("$i" + "分钟", TimeUnit.MINUTES.toMillis(i))
            times.add(time)
        }
        modes = arrayOf(MeditateMode.SLEEP, MeditateMode.RELAX, MeditateMode.BALANCE)

        // The defaults are 1 minute and SLEEP, both read from the lists built above.
        selectedTime = MutableLiveData(times[0])
        selectedMode = MutableLiveData(modes[0])
    }
}
