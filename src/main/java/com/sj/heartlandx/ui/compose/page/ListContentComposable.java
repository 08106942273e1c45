/*
 * Restart lambda that redraws letterIndexBar from a captured item list, selected id set, title,
 * select callback, vertical arrangement and modifier, drawing with the composer handed to invoke.
 */
package com.sj.heartlandx.ui.compose.page;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ListContentComposable implements Function2 {
    public final List items;
    public final Set selectedIds;
    public final String title;
    public final Function1 onSelect;
    /**
     * Holds an Arrangement.Vertical and is passed as letterIndexBar's fifth argument.
     */
    public final androidx.compose.foundation.layout.Arrangement.Vertical header;
    public final Modifier modifier;

    public ListContentComposable(List items, Set selectedIds, String title, Function1 onSelect, androidx.compose.foundation.layout.Arrangement.Vertical header, Modifier modifier, int changed) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.title = title;
        this.onSelect = onSelect;
        this.header = header;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        // Each invocation passes the same captured list and set, so the bar sees new data only
        // when a new lambda is built with it.
        BuddiesPageComposablesKt.letterIndexBar(this.items, this.selectedIds, this.title, this.onSelect, this.header, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
