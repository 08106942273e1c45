/*
 * Applies a result returned from the buddy edit page to the buddies list. It reads the EntryResult
 * held in state and pulls the parcelable page result out of its bundle. Depending on the mode, it
 * adds, deletes or replaces a buddy in the view model's list and then rebuilds the sections.
 * Afterwards it clears the saved result, so a later call finds null and does nothing.
 */
package com.sj.heartlandx.ui.compose.page

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.core.os.BundleCompat
import androidx.navigation.NavBackStackEntry
import com.velviria.app.compose.data.EntryResult
import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.ui.vm.BuddyFilterOrMonthPicker

fun handleBuddyEditResult(
    entryResultDelegate: State<EntryResult?>,
    viewModel: BuddiesVm,
    backStackEntry: NavBackStackEntry
) {
    val entryResult = entryResultDelegate.value
    if (entryResult != null) {
        val l = viewModel.buddies
        val intent: Bundle? = entryResult.getData()
        if ((intent != null)) {
            // 获取 edit 页面的 Result
            val pageResult =
                BundleCompat.getParcelable(intent, "extra_data", AppPage.BuddyEditPage.PageResult::class.java)
            val pageResultData = pageResult?.data

            // A missing page result or missing data leaves this null, and the check below then
            // skips the whole update.
            val buddyData2 = pageResultData?.let { BuddiesVm.applyLoginAvatar(it) }
            // 非法数据不处理
            if (pageResult != null && buddyData2 != null) {
                when (pageResult.mode) {
                    "add" -> {
                        l.add(buddyData2)
                        viewModel.updateSections(l)
                    }

                    "delete" -> {
                        val buddyId = buddyData2.id
                        if (buddyId != null) {
                            // Removes every entry for which the filter built from buddyId returns
                            // true; an entry is kept when the filter returns false or null.
                            l.removeIf {
                                BuddyFilterOrMonthPicker(
                                    0,
                                    buddyId
                                ).invoke(it) == true
                            }
                            viewModel.updateSections(l)
                        }
                    }

                    "modify" -> {
                        if (pageResult.data != null) {
                            // Only the first entry whose id matches is replaced, and it goes back
                            // at the same index so the order is kept. The break stops the loop
                            // right after the list is changed. If no id matches, the list stays as
                            // it was, but the sections are still rebuilt.
                            for ((index, buddyData1) in l.withIndex()) {
                                val buddyData3 =
                                    if (buddyData1.id == pageResult.data?.id) {
                                        buddyData2
                                    } else {
                                        null
                                    }

                                if (buddyData3 != null) {
                                    l.removeAt(index)
                                    l.add(index, buddyData3)
                                    break
                                }
                            }
                            viewModel.updateSections(l)
                        }
                    }

                    else -> {}
                }
            }
        }
        // This runs even when the bundle or its data is missing, so a stale result is never
        // processed again.
        backStackEntry.savedStateHandle.set<EntryResult>("nav_entry_extra_result", null)
    }
}
