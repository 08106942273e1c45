package com.sj.heartlandx.ui.vm

import account.LoginUserManager
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.compose.widget.SolarLunarDateResult
import com.sj.heartlandx.service.manage.ServiceLoginManage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.NewbieFillUiState

class NewbieFillVm : ComposeViewModel() {
    val state = MutableStateFlow(NewbieFillUiState())
    val stateFlow = state.asStateFlow()
    var selectedDate: SolarLunarDateResult? = null

    /**
     * toBirthFill may be null and is passed to the job unchanged.
     */
    fun onNextClick(view: View, toBirthFill: NavBackStackEntry?) {

        val nickName = (((stateFlow.value as NewbieFillUiState).nickName as MutableState<*>).value as String).trim().toString()
        ServiceLoginManage.lazyInstance
        // If logged-in user info, its clone, a selected date or its solar calendar is missing, the
        // click ends without launching anything.
        val userInfo = LoginUserManager.getInstance().userInfo ?: return
        val infoData = userInfo.clone() ?: return
        val selectedDate = selectedDate ?: return
        val solarCalendar = selectedDate.solarCalendar ?: return

        launch(NewbieFillExceptionHandler(this),
            NewbieFillNextClickJob(
                this,
                infoData,
                nickName,
                solarCalendar,
                toBirthFill,
                view,
                null
            )
        )
    }

}
