/*
 * Supports adding a couple record. The names and birthday texts are bound as state flows, and two
 * calendars hold the picked birthdays. The save click checks the texts, builds a RecordModel from
 * the trimmed names and both calendars, and saves it on the IO dispatcher. It then hands the saved
 * data back by dismissing the hosting RecordMarriageEditDialog with a result Bundle.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import android.view.View
import com.talvavan.pay.model.RecordModel
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.vm.createErrorHandler
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.dialog.RecordMarriageEditDialog
import com.velviria.app.core.expansion.findDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import login.session.LoginSession
import com.google.android.material.internal.i_2
import java.util.Calendar

class RecordMarriageEditVm : LoadingViewModel() {

    val maleName = MutableStateFlow("")
    val femaleName = MutableStateFlow("")
    val maleBirthdayText = MutableStateFlow("")
    val femaleBirthdayText = MutableStateFlow("")

    /**
     * This is the default before any pick: Calendar months count from zero, so 9 means October.
     * onSaveClick sends this calendar, not maleBirthdayText.
     */
    val pickedMaleCalendar = Calendar.getInstance().apply { set(1996, 9, 1, 0, 0, 0) }

    /**
     * SwitchingCallback's last branch sets this calendar and femaleBirthdayText together. The text
     * only has to be non-empty to pass the check in onSaveClick.
     */
    val pickedFemaleCalendar = Calendar.getInstance().apply { set(1996, 9, 1, 0, 0, 0) }
    fun onSaveClick(view: View) {
        val maleNameText = maleName.value.trim()
        val femaleNameText = femaleName.value.trim()
        val maleBirthdayTextValue = maleBirthdayText.value.trim()
        val femaleBirthdayTextValue = femaleBirthdayText.value.trim()

        // The blank checks run on trimmed text before any coroutine starts, so a missing field
        // only shows a toast and nothing is sent.
        if (maleNameText.isEmpty() || femaleNameText.isEmpty() || maleBirthdayTextValue.isEmpty() || femaleBirthdayTextValue.isEmpty()) {
            showToastRes(R.string.app_record_input_empty)
            return
        }

        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler(this).accept(throwable)
        }) {
            // Any throw in this block skips the remaining steps, including the hideLoading at the
            // end.
            loadDataWithDefault(coroutineContext[Job])
            // userId is null when no user info is held, and it is passed on unchanged.
            val userId = LoginSession.getInstance().userInfo?.userId
            val record = RecordModel().apply {
                maleName = maleNameText
                maleBirthday = i_2.x(pickedMaleCalendar, "yyyyMMddHHmmss")
                maleCalendarType = "solar"
                maleTimezone = ServiceRecordManager.getLocalTimezoneHours()
                maleDefaultHour = "no"
                femaleName = femaleNameText
                femaleBirthday = i_2.x(pickedFemaleCalendar, "yyyyMMddHHmmss")
                femaleCalendarType = "solar"
                femaleTimezone = ServiceRecordManager.getLocalTimezoneHours()
                femaleDefaultHour = "no"
            }
            // Save on the IO dispatcher, wrapping the outcome as a result
            val data = async(Dispatchers.IO) {
                try {
                    IResult.Success(ServiceRecordManager.addRecord(userId, "couple_contact", record))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.awaitData()
            showToast("添加档案成功")
            // Dialog lookup and dismissal are guarded, so a failure here is only printed and
            // hideLoading still runs. Without a hosting dialog, no result is returned.
            try {
                view.findDialog<RecordMarriageEditDialog>()?.run {
                    val extraData = Bundle()
                    // This key, extra_data, is the one ResultHandler's selector 0 reads back as a
                    // RecordModel.
                    extraData.putSerializable("extra_data", data)
                    dismissWithResult(extraData)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            hideLoading()
        }
    }
}
