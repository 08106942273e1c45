/*
 * Redraws either a CheckOption from BuddyEditComponents or a RelationOption from
 * RelationSelectorKt, from a stored title, enabled flag and click callback. Which constructor
 * builds the object fixes the kind, so the choice of control is made by argument order at the call
 * site rather than by an explicit number.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchStateLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final java.lang.String title;

    public final boolean enabled;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Putting the boolean first selects kind 0, which draws CheckOption.
     */
    public SwitchStateLambda (boolean enabled, java.lang.String title, kotlin.jvm.functions.Function0 onClick, int changed) {
            
        this.kind = 0;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
    }

    /**
     * Putting the String first selects kind 1, which draws RelationOption.
     */
    public SwitchStateLambda (java.lang.String title, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed) {
            
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        // CheckOption takes the callback before the enabled flag, and it is called through the
        // INSTANCE of BuddyEditComponents.
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.INSTANCE.CheckOption(this.title, this.onClick, this.enabled, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // RelationOption takes the enabled flag before the callback, which is the reverse of
        // CheckOption's order.
        app.relation.RelationSelectorKt.RelationOption(this.title, this.enabled, this.onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
