/*
 * Keeps a checked flag, a toggle callback and a modifier, and redraws NotificationSwitch with them
 * when invoked with a Composer.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeToggleLambda implements kotlin.jvm.functions.Function2 {

    public final boolean checked;

    public final androidx.compose.ui.Modifier modifier;

    public final kotlin.jvm.functions.Function0 onToggle;

    public ComposeToggleLambda (boolean checked, kotlin.jvm.functions.Function0 onToggle, androidx.compose.ui.Modifier modifier, int changed) {
            
        this.checked = checked;
        this.onToggle = onToggle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from a fixed constant, so reruns do not depend on changedArg.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
        // The argument order differs from the constructor: the modifier comes first here, then
        // checked, then onToggle.
        com.sj.heartlandx.ui.compose.page.DebuggerPageKtKt.NotificationSwitch(this.modifier, this.checked, this.onToggle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
