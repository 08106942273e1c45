package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import util.formatDate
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
                // This acts as a predicate: it is true when the buddy's id equals the id given at
                // construction.
                buddy.id == id
            }
            else -> {
                val vm = argument as CalendarVm
                val date = param as Date
                // Only the year and month of the picked date are kept.
                val month = formatDate("yyyy-MM", date)
                val start = month + "-01"
                vm.startDate = month
                vm.endDate = start
                // The reload runs after both range fields are set, with refresh on and logging
                // off.
                vm.loadData(refresh = true, doLog = false)
                Unit
            }
        }
    }
}
