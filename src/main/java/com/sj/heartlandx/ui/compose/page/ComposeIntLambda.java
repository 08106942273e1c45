package com.sj.heartlandx.ui.compose.page;

/**
 * Repeats HomeCounter for the stored value, always with flag constant 1.
 */
public final class ComposeIntLambda implements nd.o_2 {

    public final int value;

    public ComposeIntLambda (int value, int changed) {
            
        this.value = value;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = androidx.compose.runtime.g_2.i(1);
        com.sj.heartlandx.ui.compose.page.HomePageComponents.HomeCounter(this.value, composer, changed);
        return kotlin.q_2.a;
    }
}
