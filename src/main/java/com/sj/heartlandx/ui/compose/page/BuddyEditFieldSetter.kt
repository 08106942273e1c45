/*
 * Writes an edited string into the view model's current state: kind 0 sets the email holder, and
 * any other kind sets the nickname holder.
 */
package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.ui.vm.BuddyEditVm

class BuddyEditFieldSetter(
    val viewModel: BuddyEditVm,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                viewModel.stateFlow.value.email.value = p1
            }

            else -> {
                viewModel.stateFlow.value.nickname.value = p1
            }
        }
    }
}
