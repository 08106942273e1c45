/*
 * Redraws HomeStat from two stored strings, a float and a modifier when invoked with a Composer.
 * The stored kind selects between two switch branches.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchTextLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Set from the constructor. Both branches make the same HomeStat call, so any value, 0 or not,
     * gives the same output.
     */
    public final int kind;

    public final java.lang.String title;

    public final float weight;

    public final java.lang.String subtitle;

    public final androidx.compose.ui.Modifier modifier;

    public SwitchTextLambda (java.lang.String title, java.lang.String subtitle, float weight, androidx.compose.ui.Modifier modifier, int changed, int kind) {
            
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.weight = weight;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        // Both branches build their flags from the same constant, 385, regardless of changedArg.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeStat(this.title, this.subtitle, this.weight, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeStat(this.title, this.subtitle, this.weight, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
