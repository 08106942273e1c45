/*
 * Redraws either a HomeTag from a name and enabled flag, or ThemeContent wrapping a composable
 * lambda. The constructor used fixes the kind and the payload type, so each kind's cast in invoke
 * matches what was stored.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchStringLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final java.lang.Object payload;

    public final boolean enabled;

    /**
     * Stores the lambda as the payload and sets kind 1, which routes to ThemeContent.
     */
    public SwitchStringLambda (boolean enabled, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
            
        this.kind = 1;
        this.enabled = enabled;
        this.payload = content;
    }

    /**
     * Stores the name as the payload and sets kind 0, which routes to HomeTag.
     */
    public SwitchStringLambda (java.lang.String name, boolean enabled, int changed) {
            
        this.kind = 0;
        this.payload = name;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
        java.lang.String str = (java.lang.String) payload;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Kind 0 builds its flags from 1, while the ThemeContent branch builds them from 49.
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeTag(str, this.enabled, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaImpl = (androidx.compose.runtime.internal.ComposableLambdaImpl) payload;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        // ThemeContent is called through the AppTheme INSTANCE with a trailing literal 0, with the
        // stored lambda as its content argument.
        app.ui.screen.AppTheme.INSTANCE.ThemeContent(this.enabled, composableLambdaImpl, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
