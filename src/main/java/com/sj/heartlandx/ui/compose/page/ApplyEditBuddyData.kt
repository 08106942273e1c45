/*
 * Passes the self flag and the buddy data, which may be null, straight to the edit view model.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.vm.BuddyEditVm

fun applyEditBuddyData(viewModel : BuddyEditVm, hasSelf: Boolean, buddyData: BuddyData?) {
    viewModel.setEditBuddyData(hasSelf, buddyData)
}
