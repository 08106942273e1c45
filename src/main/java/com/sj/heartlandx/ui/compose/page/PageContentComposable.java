/*
 * Restart lambda that redraws GenderOption with the captured title, style, visibility flag, three
 * long values, click callback and modifier, drawing with the composer given to invoke.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageContentComposable implements Function2 {
    public final String title;
    public final int style;
    public final boolean visible;
    /**
     * The three long fields go to GenderOption unchanged and in declaration order: primary,
     * secondary, accent.
     */
    public final long colorPrimary;
    public final long colorSecondary;
    public final long colorAccent;
    public final Function0 onClick;
    public final Modifier modifier;

    public PageContentComposable(String title, int style, boolean visible, long colorPrimary, long colorSecondary, long colorAccent, Function0 onClick, Modifier modifier, int changed) {
        this.title = title;
        this.style = style;
        this.visible = visible;
        this.colorPrimary = colorPrimary;
        this.colorSecondary = colorSecondary;
        this.colorAccent = colorAccent;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The flags come from updateChangedFlags with a fixed input. Each call draws with the
        // composer passed to invoke, never one kept in a field.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
        NewbieInfoKt.GenderOption(this.title, this.style, this.visible, this.colorPrimary, this.colorSecondary, this.colorAccent, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
