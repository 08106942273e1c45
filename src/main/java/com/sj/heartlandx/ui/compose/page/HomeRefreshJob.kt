/*
 * Calls loadData(true, false) on the home view model only when it reports idle.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.ui.vm.HomeVm

suspend fun refreshHomeIfIdle(viewModel: HomeVm) {
    if (!viewModel.isIdle) return
    viewModel.loadData(true, false)
}
