/*
 * Static Java entry point that renders NewbieInfoScreen with vm, composer and changed. It passes 1
 * as the last argument when vm is null and 0 otherwise.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;

import com.sj.heartlandx.ui.vm.NewbieFillVm;

/**
 * Content of the NewbieFillPage destination. A null view model means the destination's own.
 */
public final class PrimaryScreen {
    private PrimaryScreen() {
    }

    public static void Content(NewbieFillVm vm, Composer composer, int changed) {
        NewbieInfoKtKt.NewbieInfoScreen(vm, composer, changed, vm == null ? 1 : 0);
    }
}
