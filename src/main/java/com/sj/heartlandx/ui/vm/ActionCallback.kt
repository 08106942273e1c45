/*
 * Dispatches a two-argument callback to one of four behaviours chosen by the action code fixed at
 * construction. target and extra are bound when the callback is created, and a1 and a2 arrive on
 * each call. Every branch casts all four to the types it expects, so an action code paired with
 * the wrong objects throws ClassCastException. Codes 2 and above hand their work to a view model's
 * loadDataWithDefault, together with an error handler specific to that branch.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velviria.app.core.vm.CoreViewModel
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.service.bean.PickerPair
import com.sj.heartlandx.service.repository.UserRepository

class ActionCallback(
    val target: Any?,
    val action: Int,
    val extra: Any?
) : (Any?, Any?) -> Unit {
    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                val date = target as String
                val activity = extra as FragmentActivity
                val tagMood = a1 as DiaryTagMood
                val reasons = a2 as List<*>
            }

            1 -> {
                val vm = target as DiarySaveVm
                val data = extra as DiarySaveData
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                CoreViewModel.bindLoading(vm, vm.loadDataWithDefault(vm.exceptionHandler) {
                })
            }

            2 -> {
                val vm = target as MeditateSetupVm
                val context = extra as Context
                val item = a1 as MeditateMode
                val countDown = a2 as Long
                // Integer division drops partial seconds: 90500 ms gives 90, and anything under
                // 1000 ms gives 0 and returns without starting.
                val seconds = countDown / 1000
                if (seconds == 0L) {
                    return
                }
                vm.loadDataWithDefault(MeditateSetupExceptionHandler(vm)) {
                    vm.startMeditate(this, context, seconds, item)
                }
            }

            else -> {
                val oldUserInfo = target as TalvavanUserInFo
                val vm = extra as UserInformationVm
                val data = a1 as PickerPair

                // A key that is not an integer counts as gender 0. An unchanged gender returns
                // before anything is marked or sent.
                val newGender = data.key.toIntOrNull() ?: 0
                if (oldUserInfo.gender == newGender) {
                    return
                }
                val newUserInfo = oldUserInfo.clone().apply { gender = newGender }
                UserRepository.markEdited("gender")
                vm.loadDataWithDefault(UserInformationErrorHandler(vm)) {
                    vm.editUserInfo(newUserInfo)
                }
            }
        }
    }
}
