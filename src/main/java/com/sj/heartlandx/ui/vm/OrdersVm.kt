/*
 * Holds the orders page state, starting with an empty list, and loads it in a UI coroutine.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.compose.vm.ComposeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.OrdersUiState

class OrdersVm : ComposeViewModel() {

    internal val uiState = MutableStateFlow(OrdersUiState(emptyList()))
    internal val stateFlow = uiState.asStateFlow()

    fun loadData(showLoading: Boolean, forceRefresh: Boolean) {
        val handler = OrdersExceptionHandler(this, showLoading, forceRefresh)
        // The handler gets the same flags as loadDataBody, so error display matches how this load
        // was started.
        doUIJob(handler) { loadDataBody(this@OrdersVm, showLoading, forceRefresh) }
    }
}
