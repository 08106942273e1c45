/*
 * Calls loadData() on the VIP intro view model only when it reports idle.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.ui.vm.VipIntroVm

suspend fun refreshVipIntroIfIdle(viewModel: VipIntroVm) {
    if (!viewModel.isIdle) return
    viewModel.loadData()
}
