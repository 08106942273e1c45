package com.sj.heartlandx.ui.vm

import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.service.manage.DateLabelManage
import java.util.Date

/**
 * The kind selects the target view model and the expected argument. Kinds 0 and 1 take a String
 * and the others take a Date.
 */
class DateSelectCallback(
    val model: LoadingViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> CommemorateListVm.DeleteEventJob.onDeleteResult(model as CommemorateListVm, arg as String)
            1 -> CommemorateTabVm.DeleteEventJob.invokeSuspendLambda(model as CommemorateTabVm, arg as String)
            2 -> {
                val vm = model as IntimateTabVm
                val picked = arg as Date
                vm.launch(vm.errorHandler, IntimateTabVm.ChooseDateJob(vm, picked, null))
                Unit
            }
            3 -> {
                val vm = model as CommemorateEventDealVm
                val picked = arg as Date
                // Both values come from the same picked date, with patterns "yyyy-MM-dd" and
                // "yyyy年MM月dd日". The second also gets DateLabelManage's label after a space.
                vm.eventDate.j(com.google.android.material.internal.i_2.w("yyyy-MM-dd", picked))
                vm.eventDateLabel.j(com.google.android.material.internal.i_2.w("yyyy年MM月dd日", picked) + " " + DateLabelManage.label(picked))
                Unit
            }
            else -> {
                val vm = model as RecordMarriageEditVm
                val picked = arg as Date
                // The picked instant is copied into the male calendar before the text is built, so
                // the text follows the new date down to the hour.
                vm.pickedMaleCalendar.timeInMillis = picked.time
                val text = com.google.android.material.internal.i_2.x(vm.pickedMaleCalendar, "yyyy/MM/dd HH时")
                vm.pickedMaleTimeText.j(null, text)
                Unit
            }
        }
    }
}
