/*
 * Stores the inputs of one NewbieInfoContent call: three strings, an enabled flag, two
 * one-argument callbacks, three no-argument callbacks and two flag words. When invoked with a
 * Composer, it passes all of them back in the same order. Nothing is computed except the first
 * flag word.
 */
package com.sj.heartlandx.ui.compose.page;

/**
 * Repeats one NewbieInfoForm call with the stored three strings, enabled flag, two kotlin.jvm.functions.Function1 values and
 * three callbacks.
 */
public final class ComposeRowLambda implements kotlin.jvm.functions.Function2 {

    public final java.lang.String title;

    public final java.lang.String subtitle;

    public final java.lang.String label;

    public final boolean enabled;

    public final kotlin.jvm.functions.Function1 stateA;

    public final kotlin.jvm.functions.Function1 stateB;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function0 onLongClick;

    public final kotlin.jvm.functions.Function0 onMore;

    /**
     * The only stored value that invoke changes: its lowest bit is set before the call.
     */
    public final int changedFlags;

    /**
     * Forwarded as the last argument without change.
     */
    public final int defaultFlags;

    public ComposeRowLambda (java.lang.String title, java.lang.String subtitle, java.lang.String label, boolean enabled, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateB, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onMore, int changedFlags, int defaultFlags) {
            
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMore = onMore;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // For example, a stored 8 becomes 9 after the OR, and that 9 is what updateChangedFlags
        // receives.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The callee is NewbieInfoContent in NewbieInfoKtKt. The argument order matches the
        // constructor, followed by the Composer and the two flag words.
        com.sj.heartlandx.ui.compose.page.NewbieInfoKtKt.NewbieInfoContent(this.title, this.subtitle, this.label, this.enabled, this.stateA, this.stateB, this.onClick, this.onLongClick, this.onMore, composer, changedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
