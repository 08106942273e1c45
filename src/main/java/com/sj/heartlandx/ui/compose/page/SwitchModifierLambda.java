/*
 * Redraws one of two VipIntroPageContent sections, VipPlanSection or VipBenefitSection, from the
 * same stored modifier, VIP UI state and one-argument callback. The kind fixed at construction
 * decides which section is drawn. Both branches derive their flag word the same way.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchModifierLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final androidx.compose.ui.Modifier modifier;

    public final app.home.VipIntroUiState config;

    public final kotlin.jvm.functions.Function1 onClick;

    /**
     * Shared by both branches; each sets its lowest bit before use.
     */
    public final int changedFlags;

    public SwitchModifierLambda (androidx.compose.ui.Modifier modifier, app.home.VipIntroUiState config, kotlin.jvm.functions.Function1 onClick, int changedFlags, int kind) {
            
        this.kind = kind;
        this.modifier = modifier;
        this.config = config;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        // Only kind 0 draws VipPlanSection; every other kind value draws VipBenefitSection.
        switch (kind) {
            case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // A stored value of 4 is passed to updateChangedFlags as 5, because the OR with 1 sets the
        // lowest bit.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        com.sj.heartlandx.ui.compose.page.VipIntroPageContent.VipPlanSection(this.modifier, this.config, this.onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        com.sj.heartlandx.ui.compose.page.VipIntroPageContent.VipBenefitSection(this.modifier, this.config, this.onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
