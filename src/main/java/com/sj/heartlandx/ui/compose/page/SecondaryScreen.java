/*
 * Static Java entry point that renders VipIntroPage with vm, composer and changed. It passes 1 as
 * the last argument when vm is null and 0 otherwise.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;

import com.sj.heartlandx.ui.vm.VipIntroVm;

/**
 * Content of the VipIntroPage destination. A null view model means the destination's own.
 */
public final class SecondaryScreen {
    private SecondaryScreen() {
    }

    public static void Content(VipIntroVm vm, Composer composer, int changed) {
        VipIntroPageContent.VipIntroPage(vm, composer, changed, vm == null ? 1 : 0);
    }
}
