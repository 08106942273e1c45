/*
 * Holds the main screen's tabs, set once in init to seven fixed tabs in this order. It also offers
 * a signal flow that outside code can only collect, because only tabSignal can emit.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MainTab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MainTabVm : LoadingViewModel() {
    val tabs = MutableLiveData<List<MainTab>>()
    private val tabSignal = MutableSharedFlow<Unit>()
    val tabFlow = tabSignal.asSharedFlow()

    init {
        tabs.value = listOf(
            MainTab.Home, MainTab.Intimate, MainTab.Commemorate, MainTab.Meditation,
            MainTab.Calendar, MainTab.Constellation, MainTab.Mine
        )
    }
}
