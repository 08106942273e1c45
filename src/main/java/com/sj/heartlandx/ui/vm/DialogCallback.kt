/*
 * Routes dialog results to nine branches by the action code fixed at construction. target and
 * extra are bound up front, and the dialog or fragment manager plus the result Bundle arrive in a1
 * and a2. Codes 0 to 2 delete a commemoration event, 4 deletes a marriage record, 5 renames the
 * user, 6 opens the diary editor and 7 records login agreement. The default branch handles the
 * privacy answer that SplashVm.showPrivacyDialog sets up with code 8. Every branch casts to fixed
 * types, so callers must match code and objects.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import app.diary.CalendarDayBinder2.CalendarDayItem
import com.google.android.material.internal.i_2
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.vm.CoreViewModel
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.DiaryTagReason
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.repository.UserRepository
import com.sj.heartlandx.ui.activity.DiarySaveActivity
import com.sj.heartlandx.ui.activity.WelcomeActivity
import com.sj.heartlandx.ui.dialog.ConfirmDialog
import startup.AppInitializer
import java.util.Calendar

class DialogCallback(
    val target: Any?,
    val action: Int,
    val extra: Any?
) : (Any?, Any?) -> Unit {

    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                // Codes 0 to 2 differ only in view model type and in whether deleteEventJob takes
                // the view or the event id.
                val vm = target as CommemorateEventDealVm
                val view = extra as View
                val manager = a1 as FragmentManager
                val bundle = a2 as Bundle
                CoreViewModel.bindLoading(vm, vm.loadDataWithDefault(vm.exceptionHandler) {
                    vm.deleteEventJob(view)
                })
            }

            1 -> {
                val vm = target as CommemorateListVm
                val id = extra as String
                val manager = a1 as FragmentManager
                val bundle = a2 as Bundle
                CoreViewModel.bindLoading(vm, vm.loadDataWithDefault(vm.exceptionHandler) {
                    vm.deleteEventJob(id)
                })
            }

            2 -> {
                val vm = target as CommemorateTabVm
                val id = extra as String
                val manager = a1 as FragmentManager
                val bundle = a2 as Bundle
                CoreViewModel.bindLoading(vm, vm.loadDataWithDefault(vm.exceptionHandler) {
                    vm.deleteEventJob(id)
                })
            }

            3 -> {
                val vm = target as DiaryRecordVm
                val data = extra as DiaryDetailData
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                CoreViewModel.bindLoading(vm, vm.loadDataWithDefault(vm.exceptionHandler) {
                })
            }

            4 -> {
                val vm = target as MarriageRecordVm
                val model = extra as RecordModel
                val manager = a1 as FragmentManager
                val bundle = a2 as Bundle
                // A null or empty record id skips the delete entirely. Unlike codes 0 to 2, this
                // request is not wrapped in bindLoading.
                model.id?.takeIf { it.isNotEmpty() }?.let {
                    vm.loadDataWithDefault(MarriageRecordDeleteErrorHandler(vm)) {
                        vm.deleteRecord(it)
                    }
                }
            }

            5 -> {
                val oldUserInfo = target as TalvavanUserInFo
                val vm = extra as UserInformationVm
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                val nickname = bundle.getString("extra_data")
                // A missing nickname returns without marking an edit or sending a request. A
                // present one is trimmed, so ' abc ' becomes 'abc'.
                if (nickname == null) {
                    return
                }
                val newUserInfo = oldUserInfo.clone()
                newUserInfo.nickName = nickname.trim()
                // The nickname is marked edited before the request starts. The dialog is handed to
                // editUserInfo wrapped in DismissDialogAction rather than being dismissed here.
                UserRepository.markEdited("nickname")
                val dismissAction = DismissDialogAction(dialog)

                vm.loadDataWithDefault(UserInformationErrorHandler(vm)) {
                    vm.editUserInfo(newUserInfo, dismissAction)
                }
            }

            6 -> {
                val selected = target as CalendarDayItem?
                val activity = extra as FragmentActivity
                val data = a1 as DiaryTagMood
                @Suppress("UNCHECKED_CAST")
                val reasonSet = a2 as List<DiaryTagReason>

                // The diary date is the selected day's dateStr, or a string built from the current
                // Calendar when no day is selected.
                val saveData = DiarySaveData(
                    if (selected != null) selected.dateStr else i_2.x(Calendar.getInstance(), "yyyy-MM-dd")
                )
                // moodKey is only set when the mood key parses as an integer: '3' sets 3, while
                // null or 'abc' leaves the value DiarySaveData starts with.
                data.key?.toIntOrNull()?.let {
                    saveData.moodKey = it
                }
                // Reasons with a null key are skipped, so three reasons with one null key give a
                // two-entry reasonKey. An empty list leaves reasonKey untouched.
                if (reasonSet.isNotEmpty()) {
                    val reasonKeys = ArrayList<String>()
                    reasonSet.forEachIndexed { _, reason ->
                        reason.key?.let { reasonKeys.add(it) }
                    }
                    saveData.reasonKey = reasonKeys
                }
                DiarySaveActivity.Launcher.start(activity, saveData)
            }

            7 -> {
                val vm = target as LoginVm
                val view = extra as View
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                // A missing flag counts as declined, and login only starts once agreement is true.
                vm.agreed.value = bundle.getBoolean("extra_data", false)
                if (vm.agreed.value) {
                    vm.login(view)
                }
            }

            else -> {
                val vm = target as SplashVm
                val activity = extra as WelcomeActivity
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                // On agreement it runs AppInitializer, stores is_agree_privacy, then navigates, in
                // that order. Declining opens a ConfirmDialog whose result goes to
                // PrivacyDialogCallback with code 2, and nothing is stored.
                if (bundle.getBoolean("extra_data", false)) {
                    AppInitializer.getInstance().init()
                    KvStore.putValue(true, "is_agree_privacy")
                    vm.navigateToMain(activity)
                } else {
                    BaseCoreDialog.showWithResult(
                        ConfirmDialog(), activity.supportFragmentManager,
                        PrivacyDialogCallback(vm, activity, 2)
                    )
                }
            }
        }
    }
}
