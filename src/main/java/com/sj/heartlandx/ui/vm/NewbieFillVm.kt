/*
 * Backs the Compose newbie profile page. The nickname and gender live in MutableState fields
 * inside the single NewbieFillUiState held by uiState. Picking a birth date through the bottom
 * dialog sets selectedDate, which must happen before the next button does anything. onNextClick
 * then combines the trimmed nickname, a copy of the logged-in user info and the solar calendar of
 * the pick, and saves them in a UI coroutine.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.compose.widget.SolarLunarDatePickerConfig
import com.velviria.app.core.expansion.supportActivity
import android.os.Bundle
import com.sj.heartlandx.service.ui.dialog.ComposeBottomDialog
import com.velviria.app.core.dialog.BaseCoreDialog
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.compose.widget.SolarLunarDateResult
import com.sj.heartlandx.service.manage.ServiceLoginManage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.NewbieFillUiState
import login.session.LoginSession

class NewbieFillVm : ComposeViewModel() {
    val uiState = MutableStateFlow(NewbieFillUiState())
    val stateFlow = uiState.asStateFlow()
    var selectedDate: SolarLunarDateResult? = null

    fun onNextClick(view: View, toBirthFill: NavBackStackEntry?) {

        val nickName = (((stateFlow.value as NewbieFillUiState).nickName as MutableState<*>).value as String).trim().toString()
        // Each of these three returns ends the click without a message: no logged-in user, a
        // failed copy, or no date picked yet.
        val userInfo = LoginSession.getInstance().userInfo ?: return
        val infoData = userInfo.clone() ?: return
        val selectedDate = selectedDate ?: return
        val solarCalendar = selectedDate.getSolarCalendar()

        doUIJob(NewbieFillExceptionHandler(this)) {
            // Once saved, the newbie page is done and its screen closes.
            saveNewbieInfo(infoData, nickName, solarCalendar, { view.supportActivity?.finish() }, view)
        }
    }

    fun onNicknameChange(name: String) {
        // The MutableState inside the current state is written, so Compose sees the change while
        // the StateFlow keeps the same state object.
        stateFlow.value.nickName.value = name
    }

    /** gender is "male" or "female". */
    fun onGenderSelect(gender: String) {
        stateFlow.value.selectedGender.value = gender
    }

    fun onRandomClick() {
        stateFlow.value.nickName.value = ServiceLoginManage.randomNickname()
    }

    /** Opens the birth date picker (date and time); ResultHandler keeps the pick and shows it as "yyyy-MM-dd HH:mm". */
    fun onDateClick(view: View) {
        val picked = selectedDate
        // Passing the earlier pick reopens the picker at the last chosen date and time; the first
        // time both are null.
        val config = SolarLunarDatePickerConfig(
            initialDate = picked?.solarDate, initialTime = picked?.solarTime, showHour = true, showMinute = true
        )
        val dialog = ComposeBottomDialog().apply { arguments = Bundle().apply { putSerializable("extra_config", config) } }
        BaseCoreDialog.showInViewWithResult(dialog, view) { owner, bundle -> ResultHandler(1, this).invoke(owner, bundle) }
    }

}
