/*
 * Replays one of three screens from a single stored object. Kind 0 draws HomePageScreen for a
 * HomeVm, kind 1 draws the title of a SettingsDebuggerState directly, and any other kind draws
 * VipIntroPage for a VipIntroVm. The constructor used decides the kind, and each branch casts the
 * stored object to the type it needs.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchViewModelLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    /**
     * Typed as Object because it holds different types per kind. Each branch casts it unchecked,
     * so a mismatched type fails with ClassCastException.
     */
    public final java.lang.Object viewModel;

    /**
     * The caller's kind decides the branch, so a ComposeViewModel passed here must actually be a
     * HomeVm for kind 0 or a VipIntroVm for any kind other than 1.
     */
    public SwitchViewModelLambda (com.velviria.app.compose.vm.ComposeViewModel model, int changed, int kind) {
            
        this.kind = kind;
        this.viewModel = model;
    }

    /**
     * Always sets kind 1, the only branch that reads a SettingsDebuggerState.
     */
    public SwitchViewModelLambda (app.home.SettingsDebuggerState viewModel) {
            
        this.kind = 1;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
        com.sj.heartlandx.ui.vm.HomeVm homeVm = (com.sj.heartlandx.ui.vm.HomeVm) viewModel;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        com.sj.heartlandx.ui.compose.page.HomePageKt.HomePageScreen(homeVm, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
            }
            case 1: {
        app.home.SettingsDebuggerState settingsDebuggerState = (app.home.SettingsDebuggerState) viewModel;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((java.lang.Number) changedArg).intValue();
        // Unlike the other two branches, this one reads changedArg. When its low two bits are 2,
        // the first argument is false and the composer may skip straight to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            java.lang.String str = settingsDebuggerState.title;
            // The color is read from the AppColorScheme provided through AppTheme.LocalColors, so
            // it follows whatever scheme the surrounding composition supplies.
            long textColor = ((style.AppColorScheme) composer.consume(app.ui.screen.AppTheme.LocalColors)).textColor;
            long fontSize = app.util2.AppUtils.fontSize(15, composer);
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            float topPadding = 10;
            // Only the second float is non-zero here, set to 10.
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.k1_2.i(companion, 0.0F, topPadding, 0.0F, 0.0F, 13);
            // Passes the debugger title, the modifier above, the theme text color and the value
            // that AppUtils.fontSize returns for 15. All other slots are null, zero or false
            // literals.
            androidx.compose.material3.q2_2.b(str, modifier, textColor, null, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262120);
        } else {
            // When shouldExecute returns false, the title is not read and nothing is drawn for
            // this group.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
            }
            default: {
        com.sj.heartlandx.ui.vm.VipIntroVm vipIntroVm = (com.sj.heartlandx.ui.vm.VipIntroVm) viewModel;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The default branch covers every kind except 0 and 1, and it draws VipIntroPage with a
        // trailing literal 0.
        com.sj.heartlandx.ui.compose.page.VipIntroPageContent.VipIntroPage(vipIntroVm, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
