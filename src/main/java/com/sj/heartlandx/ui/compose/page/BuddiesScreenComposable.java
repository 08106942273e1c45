/*
 * Restart lambda that calls buddiesPageScreen again with the back stack entry, flag, id and view
 * model captured at construction, drawing with the composer it is handed.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.sj.heartlandx.ui.vm.BuddiesVm;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BuddiesScreenComposable implements Function2 {
    public final NavBackStackEntry backStackEntry;
    public final boolean enabled;
    public final String buddyId;
    public final BuddiesVm viewModel;
    public final int $changed;

    public BuddiesScreenComposable(NavBackStackEntry backStackEntry, boolean enabled, String buddyId, BuddiesVm viewModel, int changed) {
        this.backStackEntry = backStackEntry;
        this.enabled = enabled;
        this.buddyId = buddyId;
        this.viewModel = viewModel;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The lowest bit of the captured flags is set before updateChangedFlags. For example, a
        // $changed of 6 becomes 7, and 7 stays 7.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        BuddiesPageComposablesKt.buddiesPageScreen(this.backStackEntry, this.enabled, this.buddyId, this.viewModel, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
