/*
 * Replays one of three composables from a single Object payload. Kind 0 draws HomeLabel from a
 * String, kind 1 draws OrdersPage from an OrdersVm, and any other kind draws SettingsScreen from a
 * SettingsViewModel. The payload's runtime type must match the kind chosen at construction,
 * because each branch casts it without a check.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchComposeLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    /**
     * Holds a String for kind 0, an OrdersVm for kind 1 and a SettingsViewModel for any other
     * kind. A mismatch fails with ClassCastException at the cast in invoke.
     */
    public final java.lang.Object payload;

    public SwitchComposeLambda (int changed, int kind, java.lang.Object payload) {
            
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
        // The cast happens before the Composer is read, so a wrong payload type fails first.
        java.lang.String s = (java.lang.String) payload;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeLabel(s, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
            case 1: {
        com.sj.heartlandx.ui.vm.OrdersVm ordersVm = (com.sj.heartlandx.ui.vm.OrdersVm) payload;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The trailing 0 is passed as a literal, not taken from any stored field.
        com.sj.heartlandx.ui.compose.page.OrderPageComposables.OrdersPage(ordersVm, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        com.sj.heartlandx.ui.vm.SettingsViewModel settingsViewModel = (com.sj.heartlandx.ui.vm.SettingsViewModel) payload;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The default branch also catches kinds such as 2 or -1, so any kind other than 0 or 1
        // needs a SettingsViewModel payload.
        com.sj.heartlandx.ui.compose.page.DebuggerPageKtKt.SettingsScreen(settingsViewModel, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
