/*
 * Renders the home result content inside the pull-to-refresh box from the current HomePageState,
 * wiring in four click handlers built from the same vm and view.
 */
package com.sj.heartlandx.ui.compose.page

import android.view.View
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.home.HomePageState
import com.sj.heartlandx.ui.vm.HomeVm

/**
 * 首页下拉刷新容器内的内容
 */
@Composable
fun BoxScope.HomePageRefreshContent(
    vm: HomeVm,
    view: View,
    refreshState: MutableState<HomePageState>,
) {
    val r = refreshState.value
    // Each handler is remembered keyed on vm and view, so recomposition reuses the same instances
    // until either key changes.
    HomePageComponents.ResultContent(
        r,
        remember(vm, view) { PageClickAction(vm, view, 2) },
        remember(vm, view) { HomeClickAction(vm, view, 0) },
        remember(vm, view) { HomeCallbacks(vm, view) },
        remember(vm, view) { IntroClickHandler(vm, view, 0) },
    )
}
