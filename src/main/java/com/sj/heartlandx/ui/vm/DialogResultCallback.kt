/*
 * Handles a two-value dialog result by kind. Kind 0 runs the diary delete job with loading bound
 * to it. Kind 1 starts meditation with the chosen mode and duration. Any other kind either moves
 * the splash screen to main or closes it, depending on the result bundle.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import android.os.Bundle
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.vm.CoreViewModel
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.ui.activity.WelcomeActivity

class DialogResultCallback(
    val model: LoadingViewModel,
    val payload: Any,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val vm = model as IntimateTabVm
                val diary = payload as DiaryDetailData
                CoreViewModel.bindLoading(vm, vm.deleteDiaryJob(diary))
            }
            1 -> {
                val vm = model as MeditateTabVm
                val context = payload as Context
                val mode = first as MeditateMode
                val time = second as Long
                // Integer division truncates, so 999 ms gives 0 and no session starts, while 1500
                // ms gives 1.
                val durationSec = time / 1000
                if (durationSec != 0L) {
                    vm.doUIJob(MeditateTabExceptionHandler(vm)) { vm.meditateStart(this, durationSec, context, mode) }
                }
            }
            else -> {
                val vm = model as SplashVm
                val activity = payload as WelcomeActivity
                val bundle = second as Bundle
                // A bundle without the key counts as false and finishes the activity.
                if (bundle.getBoolean("extra_data", false)) {
                    vm.navigateToMain(activity)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
