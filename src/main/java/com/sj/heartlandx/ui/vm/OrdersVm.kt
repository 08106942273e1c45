package com.sj.heartlandx.ui.vm

import com.velviria.app.compose.vm.ComposeViewModel
import kotlinx.coroutines.flow.f_2
import uistate.OrdersUiState

class OrdersVm : ComposeViewModel() {

    val state = f_2.b(OrdersUiState(emptyList()))
    val stateFlow = f_2.d(state)

    /**
     * Both flags reach the job and its exception handler, so an error is handled with the same
     * settings.
     */
    fun loadData(showLoading: Boolean, forceRefresh: Boolean) {
        val handler = OrdersExceptionHandler(this, showLoading, forceRefresh)
        launch(handler, OrdersLoadDataJob(this, showLoading, forceRefresh, null))
    }
}
