package uistate

import app.home.PayOrderWrapper

/** The paid orders the orders page lists, null before the first load. */
internal data class OrdersUiState(val orders: List<PayOrderWrapper>?)
