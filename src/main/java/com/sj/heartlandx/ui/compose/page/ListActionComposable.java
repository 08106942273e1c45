/*
 * Restart lambda that redraws OrderList from a pull state, an item list and five callbacks
 * captured at construction, drawing with the composer it is invoked with. Each call passes the
 * same captured instances.
 */
package com.sj.heartlandx.ui.compose.page;

import java.util.List;

import androidx.compose.runtime.Composer;

import app.data.PullState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListActionComposable implements Function2 {
    public final PullState header;
    public final List items;
    public final Function0 onAdd;
    public final Function0 onEdit;
    public final Function0 onDelete;
    /**
     * This is the only one-argument callback, and the other four take no arguments.
     */
    public final Function1 onSelect;
    public final Function0 onBack;

    public ListActionComposable(PullState header, List items, Function0 onAdd, Function0 onEdit, Function0 onDelete, Function1 onSelect, Function0 onBack, int changed) {
        this.header = header;
        this.items = items;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The captured values go to OrderList in field order: header, items, then the add, edit,
        // delete, select and back callbacks, followed by the composer and the flags.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        OrderPageComposables.OrderList(this.header, this.items, this.onAdd, this.onEdit, this.onDelete, this.onSelect, this.onBack, composer, flags);
        return Unit.INSTANCE;
    }
}
