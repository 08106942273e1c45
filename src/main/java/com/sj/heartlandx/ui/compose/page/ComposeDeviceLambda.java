/*
 * Captures the inputs of a VipIntroContent call, including two int flag words, and replays that
 * call each time it is invoked with a Composer. It holds only final references and calls nothing
 * else.
 */
package com.sj.heartlandx.ui.compose.page;

/**
 * Repeats one VipIntroContent call with the stored device, config, onClick and three kotlin.jvm.functions.Function1 values.
 */
public final class ComposeDeviceLambda implements kotlin.jvm.functions.Function2 {

    public final app.data.PullState device;

    public final app.home.VipIntroUiState config;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function1 stateA;

    public final kotlin.jvm.functions.Function1 stateB;

    public final kotlin.jvm.functions.Function1 stateC;

    /**
     * Flag word captured from the first call; invoke sets its lowest bit before passing it on.
     */
    public final int changedFlags;

    /**
     * Passed back to VipIntroContent unchanged as its last argument on every rerun.
     */
    public final int defaultFlags;

    public ComposeDeviceLambda (app.data.PullState device, app.home.VipIntroUiState config, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateB, kotlin.jvm.functions.Function1 stateC, int changedFlags, int defaultFlags) {
            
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // ORing in 1 sets the lowest bit whatever the stored value is, so 6 becomes 7 and 7 stays
        // 7. The result of updateChangedFlags on that word is what VipIntroContent receives.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        com.sj.heartlandx.ui.compose.page.VipIntroPageContent.VipIntroContent(this.device, this.config, this.onClick, this.stateA, this.stateB, this.stateC, composer, changedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
