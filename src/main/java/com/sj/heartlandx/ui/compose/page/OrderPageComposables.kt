/*
 * Draws the order list from OrdersVm. The page collects the state and loading flows, asks for a
 * refresh once per view model, and shows a loading dialog over a scaffold. A loaded but empty list
 * shows the empty status with a retry. Otherwise OrderItem draws each order in a spaced
 * LazyColumn.
 */
@file:JvmName("OrderPageComposables")

package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.home.PayOrderWrapper
import app.ui.status.showEmptyStatus
import com.sj.heartlandx.compose.dialog.ComposeLoadingDialog
import com.sj.heartlandx.ui.vm.OrdersVm
import dimens.textSp
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * The paid orders (tools and VIP) of the user, one row per order with its number. The list is
 * loaded when the page opens, unless a load is already running.
 */
@Composable
fun OrdersPage(vm: OrdersVm = viewModel()) {
    val state by vm.stateFlow.collectAsStateWithLifecycle()
    val loading by vm.loadingState.collectAsStateWithLifecycle()
    // Keyed on vm, so it runs once per view model and not on every recomposition.
    LaunchedEffect(vm) { refreshOrdersIfIdle(vm) }
    ComposeLoadingDialog(loading)
    Scaffold(topBar = { PageTitleBar("我的订单") }) { padding ->
        val orders = state.orders
        // null means not yet loaded; it falls through to an empty list instead of showing the
        // empty status.
        if (orders != null && orders.isEmpty()) {
            Box(Modifier.padding(padding)) {
                // The empty status retries through loadData(true, true).
                showEmptyStatus(null) { vm.loadData(true, true) }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Rows are keyed by orderId, and LazyColumn needs unique keys, so two orders with
                // the same id would throw. The click callback is empty, so tapping a row does
                // nothing.
                items(orders.orEmpty(), key = { it.order.orderId }) { order ->
                    OrderItem(Modifier, order) {}
                }
            }
        }
    }
}

/** One order: its number on a card; a tap hands the order to onItemClick. */
@Composable
internal fun OrderItem(modifier: Modifier, order: PayOrderWrapper, onItemClick: (PayOrderWrapper) -> Unit) {
    val colors = LocalAppColors.current
    // Modifier order matters here: clip before background rounds the card, and clickable before
    // padding makes the whole card tappable, padding included.
    Text(
        text = "订单号：${order.order.orderId}",
        modifier = modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.card)
            .background(colors.cardBackground)
            .clickable { onItemClick(order) }
            .padding(16.dp),
        color = colors.text,
        fontSize = textSp(15f)
    )
}
