/*
 * Passes a picked value to DiarySaveVm: kind 0 reports a delete result, and any other kind sets
 * the entry date from a Date.
 */
package com.sj.heartlandx.ui.vm

import java.util.Date

class DiaryActionCallback(
    val vm: DiarySaveVm,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> vm.onDeleteSuccess(v as String)
            else -> {
                val selectedDate = v as Date
                val date = com.google.android.material.internal.i_2.w("yyyy-MM-dd", selectedDate)
                vm.setDate(date)
                Unit
            }
        }
    }
}
