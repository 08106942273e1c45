/*
 * Reloads the buddies view model's data each time it is called.
 */
package com.sj.heartlandx.ui.compose.page

import android.content.Intent
import com.sj.heartlandx.ui.vm.BuddiesVm

fun refreshFromIntent(vm : BuddiesVm, intent: Intent) {
    vm.loadData()
}
