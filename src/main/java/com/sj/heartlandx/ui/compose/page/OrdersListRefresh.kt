/*
 * Calls loadData(true, false) on the orders view model only when it reports idle.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.ui.vm.OrdersVm

suspend fun refreshOrdersIfIdle(viewModel: OrdersVm) {
    if (!viewModel.isIdle) return
    viewModel.loadData(true, false)
}
