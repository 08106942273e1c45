/*
 * Stores one int and, when invoked, redraws HomeCounter with it through the given Composer.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeIntLambda implements kotlin.jvm.functions.Function2 {

    public final int value;

    public ComposeIntLambda (int value, int changed) {
            
        this.value = value;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // A fixed 1 goes through updateChangedFlags here, so the changedArg value never alters the
        // flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeCounter(this.value, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
