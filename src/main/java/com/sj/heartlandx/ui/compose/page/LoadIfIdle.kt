/*
 * Starts a buddies load only while the view model reports that it is idle.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.ui.vm.BuddiesVm

fun loadIfIdle(viewModel: BuddiesVm) {
    if (viewModel.isIdle) {
        viewModel.loadData()
    }
}
