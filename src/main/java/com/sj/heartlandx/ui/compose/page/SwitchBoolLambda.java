package com.sj.heartlandx.ui.compose.page;

/**
 * Kind 0 draws BuddyEditSwitch with flag constant 1, and any other kind draws BuddyEditCheckbox
 * with 7. Both receive checked and onClick.
 */
public final class SwitchBoolLambda implements nd.o_2 {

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
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
        int changed = androidx.compose.runtime.g_2.i(1);
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditSwitch(this.checked, this.onClick, composer, changed);
        return kotlin.q_2.a;
            }
            default: {
        int changed = androidx.compose.runtime.g_2.i(7);
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditCheckbox(this.checked, this.onClick, composer, changed);
        return kotlin.q_2.a;
            }
        }
    }
}
