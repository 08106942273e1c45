/*
 * Freezes the thirteen inputs of a BuddyEditScaffold call, which are device state, profile edit
 * state, nine no-argument callbacks and three one-argument callbacks, and reissues that call when
 * invoked with a Composer. The call goes through the BuddyEditComponents INSTANCE rather than a
 * static method, and it passes the stored fields in the same order the constructor received them.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeFormLambda implements kotlin.jvm.functions.Function2 {

    public final app.data.PullState device;

    public final app.home.ProfileEditState config;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onSave;

    public final kotlin.jvm.functions.Function1 stateA;

    public final kotlin.jvm.functions.Function1 stateB;

    public final kotlin.jvm.functions.Function0 onEdit;

    public final kotlin.jvm.functions.Function0 onDelete;

    public final kotlin.jvm.functions.Function0 onRefresh;

    public final kotlin.jvm.functions.Function0 onRetry;

    public final kotlin.jvm.functions.Function0 onMore;

    public final kotlin.jvm.functions.Function1 stateC;

    public final kotlin.jvm.functions.Function0 onConfirm;

    public ComposeFormLambda (app.data.PullState device, app.home.ProfileEditState config, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateB, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onMore, kotlin.jvm.functions.Function1 stateC, kotlin.jvm.functions.Function0 onConfirm, int changed) {
            
        this.device = device;
        this.config = config;
        this.onBack = onBack;
        this.onSave = onSave;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onMore = onMore;
        this.stateC = stateC;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from a fixed constant, so the int supplied through changedArg has no
        // effect on what BuddyEditScaffold receives.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        // The final argument is always the literal 0, unlike the sibling classes that pass back a
        // stored second flag word.
        com.sj.heartlandx.ui.compose.page.BuddyEditComponents.INSTANCE.BuddyEditScaffold(this.device, this.config, this.onBack, this.onSave, this.stateA, this.stateB, this.onEdit, this.onDelete, this.onRefresh, this.onRetry, this.onMore, this.stateC, this.onConfirm, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
