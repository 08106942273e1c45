/*
 * Works as one function whose behaviour is fixed by selector: with 0 it tests whether a BuddyData
 * has the given id, otherwise it moves a CalendarVm to the month of a picked Date and reloads it.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.google.android.material.internal.i_2
import java.util.Date

// selector 0: matches a buddy by id, else: reloads the calendar for the picked month
class BuddyFilterOrMonthPicker(
    private val selector: Int,
    private val argument: Any
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        return when (selector) {
            0 -> {
                val id = argument as String
                val buddy = param as BuddyData
                buddy.id == id
            }
            else -> {
                val vm = argument as CalendarVm
                val date = param as Date
                val month = i_2.w("yyyy-MM", date)
                val start = month + "-01"
                // Both fields are set before loadData runs, so the reload already sees the new
                // month. The start is the month text plus -01, so a month text M gives M-01.
                vm.currentMonth = month
                vm.selectedDate = start
                vm.loadData(true, false)
                Unit
            }
        }
    }
}
