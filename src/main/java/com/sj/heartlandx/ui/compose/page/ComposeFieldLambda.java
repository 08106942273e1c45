/*
 * Captures the modifier, two strings, an enabled flag and a click callback for one SettingsItem
 * call, and replays that call with a fresh Composer when invoked. No other work is done.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeFieldLambda implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final java.lang.String title;

    public final java.lang.String hint;

    public final boolean enabled;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Source of the first flag word; invoke always sets bit 1 on it before use.
     */
    public final int changedFlags;

    /**
     * Passed to SettingsItem as its last argument exactly as stored.
     */
    public final int defaultFlags;

    public ComposeFieldLambda (androidx.compose.ui.Modifier modifier, java.lang.String title, java.lang.String hint, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changedFlags, int defaultFlags) {
            
        this.modifier = modifier;
        this.title = title;
        this.hint = hint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.changedFlags;
        // A stored value of 0 becomes 1 and 4 becomes 5 before updateChangedFlags runs, so the
        // lowest bit is set on every rerun.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        com.sj.heartlandx.ui.compose.page.DebuggerPageKtKt.SettingsItem(this.modifier, this.title, this.hint, this.enabled, this.onClick, composer, changedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
