/*
 * Redraws one of two BuddyEditComponents controls, either a switch or a checkbox, from a stored
 * checked flag and click callback. The constructor's kind argument chooses which control is drawn.
 */
package com.sj.heartlandx.ui.compose.page;

public final class SwitchBoolLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final boolean checked;

    public final kotlin.jvm.functions.Function0 onClick;

    public SwitchBoolLambda (boolean checked, kotlin.jvm.functions.Function0 onClick, int changed, int kind) {
            
        this.kind = kind;
        this.checked = checked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Kind 0 draws BuddyEditSwitch with flags built from 1. Any other kind, such as 1, draws
        // BuddyEditCheckbox with flags built from 7. The two branches therefore differ in both the
        // callee and the flag constant.
        switch (kind) {
            case 0: {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditSwitch(this.checked, this.onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
            default: {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditCheckbox(this.checked, this.onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
            }
        }
    }
}
