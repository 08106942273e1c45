/*
 * Handles a picked value for five view models chosen by kind, casting model and argument to what
 * each branch expects. Kinds 0 and 1 act on a deleted id, with 1 running its delete job in
 * doUIJob. Kind 2 hands the date to chooseDateDelay, 3 fills two date texts on the event form, and
 * any other kind sets the male birthday calendar and its text.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.service.manage.DateTextFormatter as DateLabelManage
import java.util.Date

class DateSelectCallback(
    val model: LoadingViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (model as CommemorateListVm).onDeleteResult(arg as String)
            1 -> (model as CommemorateTabVm).let { vm -> vm.doUIJob { vm.deleteEventJob(arg as String) } }
            2 -> {
                val vm = model as IntimateTabVm
                val picked = arg as Date
                vm.chooseDateDelay(picked)
                Unit
            }
            3 -> {
                val vm = model as CommemorateEventDealVm
                val picked = arg as Date
                vm.dateAt.value = (com.google.android.material.internal.i_2.w("yyyy-MM-dd", picked))
                // The long label is joined by a space to the DateLabelManage.format text for the
                // same date.
                vm.superDate.value = (com.google.android.material.internal.i_2.w("yyyy年MM月dd日", picked) + " " + DateLabelManage.format(picked))
                Unit
            }
            else -> {
                val vm = model as RecordMarriageEditVm
                val picked = arg as Date
                // The calendar is updated first because the text below is built from it, not from
                // the picked Date.
                vm.pickedMaleCalendar.timeInMillis = picked.time
                val text = com.google.android.material.internal.i_2.x(vm.pickedMaleCalendar, "yyyy/MM/dd HH时")
                vm.maleBirthdayText.value = text
                Unit
            }
        }
    }
}
