/*
 * Restart lambda that redraws buddyAvatar from a captured name, visibility flag, count, subtitle
 * and long timestamp, using the composer it is handed.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ProfileHeaderComposable implements Function2 {
    public final String name;
    public final boolean visible;
    public final int count;
    public final String subtitle;
    public final long timestamp;

    public ProfileHeaderComposable(String name, boolean visible, int count, String subtitle, long timestamp, int changed) {
        this.name = name;
        this.visible = visible;
        this.count = count;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // All five values are read from final fields, so every invocation draws from the same
        // inputs and only the composer changes between calls.
        BuddiesPageComposables.buddyAvatar(this.name, this.visible, this.count, this.subtitle, this.timestamp, composer, flags);
        return Unit.INSTANCE;
    }
}
