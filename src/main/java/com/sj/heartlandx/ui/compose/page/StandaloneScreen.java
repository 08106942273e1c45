/*
 * Static Java entry point that renders OrdersPage with vm, composer and changed. It passes 1 as
 * the last argument when vm is null and 0 otherwise.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;

import com.sj.heartlandx.ui.vm.OrdersVm;

/**
 * Content of the OrdersListPage destination. A null view model means the destination's own.
 */
public final class StandaloneScreen {
    private StandaloneScreen() {
    }

    public static void Content(OrdersVm vm, Composer composer, int changed) {
        OrderPageComposables.OrdersPage(vm, composer, changed, vm == null ? 1 : 0);
    }
}
