package com.sj.heartlandx.ui.compose.page;

/**
 * Repeats one VipIntroContent call with the stored device, config, onClick and three nd.k values.
 */
public final class ComposeDeviceLambda implements nd.o_2 {

    public final app.data.PullState device;

    public final app.home.VipIntroUiState config;

    public final kotlin.jvm.functions.Function0 onClick;

    public final nd.k stateA;

    public final nd.k stateB;

    public final nd.k stateC;

    public final int changedFlags;

    public final int defaultFlags;

    public ComposeDeviceLambda (app.data.PullState device, app.home.VipIntroUiState config, kotlin.jvm.functions.Function0 onClick, nd.k stateA, nd.k stateB, nd.k stateC, int changedFlags, int defaultFlags) {
            
        this.device = device;
        this.config = config;
        this.onClick = onClick;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // Bit 0 is forced on before g_2.i, so changedFlags 0 becomes 1. defaultFlags is passed
        // after it untouched.
        int changedFlags = androidx.compose.runtime.g_2.i(flags | 1);
        com.sj.heartlandx.ui.compose.page.VipIntroPageContent.VipIntroContent(this.device, this.config, this.onClick, this.stateA, this.stateB, this.stateC, composer, changedFlags, this.defaultFlags);
        return kotlin.q_2.a;
    }
}
