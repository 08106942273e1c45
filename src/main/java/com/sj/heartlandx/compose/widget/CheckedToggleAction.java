/*
 * Turns a checked-change callback into a no-argument action that reports the opposite of the
 * stored checked value.
 */
package com.sj.heartlandx.compose.widget;

import app.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckedToggleAction implements Function0 {
    public final Function1 onCheckedChange;
    public final boolean checked;

    public CheckedToggleAction(Function1 onCheckedChange, boolean checked) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Passes the negation, so an action built with checked true sends false. The flag is fixed
        // at construction, so repeated calls send the same value.
        this.onCheckedChange.invoke(Boolean.valueOf(!this.checked));
        return Unit.INSTANCE;
    }
}
