/*
 * Holds the arguments of one DebuggerContent call so that Compose can run that call again later.
 * When invoked, it casts the first argument to the Composer and passes the eight stored values
 * through in constructor order. It keeps no state beyond these final references and does nothing
 * until it is invoked.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeCardLambda implements kotlin.jvm.functions.Function2 {

    public final app.home.SettingsDebuggerState state;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function1 formatter;

    public final kotlin.jvm.functions.Function1 validator;

    public final kotlin.jvm.functions.Function1 mapper;

    public final kotlin.jvm.functions.Function0 onConfirm;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final androidx.compose.ui.Modifier modifier;

    public ComposeCardLambda (app.home.SettingsDebuggerState state, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 formatter, kotlin.jvm.functions.Function1 validator, kotlin.jvm.functions.Function1 mapper, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.Modifier modifier, int changed) {
            
        this.state = state;
        this.onClick = onClick;
        this.formatter = formatter;
        this.validator = validator;
        this.mapper = mapper;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flag word comes from a fixed constant run through updateChangedFlags, not from the
        // int in changedArg. Every rerun therefore hands DebuggerContent the same flag value,
        // whatever the caller passes.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
        com.sj.heartlandx.ui.compose.page.DebuggerPageKtKt.DebuggerContent(this.state, this.onClick, this.formatter, this.validator, this.mapper, this.onConfirm, this.onDismiss, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
