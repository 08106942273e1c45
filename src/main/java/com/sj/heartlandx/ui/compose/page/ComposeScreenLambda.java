/*
 * Keeps every input of a DebugPageScaffold call, which are the page state, a debugger state, nine
 * no-argument callbacks, three one-argument callbacks and two flag words. It replays that call
 * with a new Composer when invoked. The class holds only final references and does no work of its
 * own beyond deriving the first flag word.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeScreenLambda implements kotlin.jvm.functions.Function2 {

    public final app.home.SettingsPageState state;

    public final app.home.SettingsDebuggerState viewModel;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onSave;

    public final kotlin.jvm.functions.Function0 onEdit;

    public final kotlin.jvm.functions.Function0 onDelete;

    public final kotlin.jvm.functions.Function0 onRefresh;

    public final kotlin.jvm.functions.Function0 onRetry;

    public final kotlin.jvm.functions.Function0 onMore;

    public final kotlin.jvm.functions.Function1 formatter;

    public final kotlin.jvm.functions.Function1 validator;

    public final kotlin.jvm.functions.Function1 mapper;

    public final kotlin.jvm.functions.Function0 onConfirm;

    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * Despite its name, this is the word that gets bit 1 set and is passed through
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * Passed to DebugPageScaffold untouched, as the second flag word after the updated one.
     */
    public final int changedFlags;

    public ComposeScreenLambda (app.home.SettingsPageState state, app.home.SettingsDebuggerState viewModel, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onMore, kotlin.jvm.functions.Function1 formatter, kotlin.jvm.functions.Function1 validator, kotlin.jvm.functions.Function1 mapper, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int flags, int changedFlags) {
            
        this.state = state;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onMore = onMore;
        this.formatter = formatter;
        this.validator = validator;
        this.mapper = mapper;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = this.flags;
        // A stored flags value of 2 becomes 3 here, and 3 stays 3, so the lowest bit is always
        // set.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The trailing literal 0 follows the two flag words. The stored callbacks keep their
        // constructor order between the two state arguments and the Composer.
        com.sj.heartlandx.ui.compose.page.DebuggerPageKtKt.DebugPageScaffold(this.state, this.viewModel, this.onBack, this.onSave, this.onEdit, this.onDelete, this.onRefresh, this.onRetry, this.onMore, this.formatter, this.validator, this.mapper, this.onConfirm, this.onDismiss, composer, changedFlags, this.changedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
