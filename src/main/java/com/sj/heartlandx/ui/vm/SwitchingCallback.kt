/*
 * One function type serves three pickers, chosen by selector. With 0 it sets AnswerBookVm's answer
 * text. With 1 it copies a picked country into LoginVm. With anything else it stores a picked Date
 * as the female birthday in RecordMarriageEditVm.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.CountryCodeBean
import com.google.android.material.internal.i_2
import java.util.Date

// selector 0: answer input, 1: picked country code, else: picked female birthday
class SwitchingCallback(
    private val target: LoadingViewModel,
    private val selector: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        return when (selector) {
            0 -> (target as AnswerBookVm).answerText.setValue(param as String)
            1 -> {
                val vm = target as LoginVm
                val bean = param as CountryCodeBean?
                if (bean != null) {
                    // A null bean changes nothing. A null country gives an empty name, and a code
                    // that is null or not a whole number gives 0: "86" becomes 86, "abc" becomes
                    // 0.
                    vm.countryName.value = bean.country ?: ""
                    vm.countryCode.value = bean.code?.toIntOrNull() ?: 0
                }
                Unit
            }
            else -> {
                val vm = target as RecordMarriageEditVm
                val date = param as Date
                // onSaveClick sends the calendar, while the text only has to be non-empty, so both
                // are updated together here.
                vm.pickedFemaleCalendar.timeInMillis = date.time
                vm.femaleBirthdayText.value = i_2.x(vm.pickedFemaleCalendar, "yyyy/MM/dd HH时")
                Unit
            }
        }
    }
}
