/*
 * Runs a parameterless page action chosen by an integer type against a single target: toggling a
 * profile's public flag, reloading home or order data, sending a fixed gender value, checking for
 * an app update, or starting a VIP purchase. The target's expected type depends on the type code
 * and is cast inside invoke, so a mismatch throws ClassCastException only when the action runs.
 */
package com.sj.heartlandx.ui.compose.page

import android.content.Context
import android.widget.Toast
import com.velviria.app.core.expansion.findActivity
import com.sj.heartlandx.ui.vm.BuddyEditVm
import com.sj.heartlandx.ui.vm.OrdersVm
import com.sj.heartlandx.ui.vm.HomeVm
import com.sj.heartlandx.ui.vm.SettingsViewModel
import com.sj.heartlandx.ui.vm.VipIntroVm
import oms.mmc.version.update.UpdateManager
import oms.mmc.version.update.UpdateHelper

/**
 * 页面操作执行器，按 [type] 对 [target] 执行对应的操作
 *
 * @param type 操作类型
 * @param target 操作对象
 */
class PageActionRunner(
    val type: Int,
    val target: Any?,
) : Function0<Unit> {

    /**
     * 设置页检查更新
     */
    constructor(settingsViewModel: SettingsViewModel, context: Context) : this(4, context)

    override fun invoke() {
        when (type) {
            // This flips isPublic in place; both reads hit the same current state object.
            0 -> {
                val vm = target as BuddyEditVm
                val value = vm.stateFlow.value
                value.isPublic.value = !vm.stateFlow.value.isPublic.value
            }
            1 -> (target as HomeVm).loadData(true, false)
            // The target here is a string callback, and it always receives the literal "female".
            2 -> (target as Function1<String, Unit>).invoke("female")
            3 -> (target as OrdersVm).loadData(false, true)
            4 -> {
                // If the Context does not lead to an activity, the action does nothing.
                val activity = (target as Context).findActivity()
                if (activity != null) {
                    val manager = UpdateManager.getInstance()
                    // While a download is running, a long toast is shown instead of starting
                    // another update check.
                    if (UpdateHelper.getInstance().downloading) {
                        Toast.makeText(
                            activity,
                            activity.getString(oms.mmc.version.update.R.string.update_zhengzaixiazai),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        manager.checkUpdate(activity, null, false, false)
                    }
                }
            }
            else -> (target as VipIntroVm).purchase(null, null) // no activity here, so nothing is bought
        }
    }
}
