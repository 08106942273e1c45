/*
 * Sets a shared MutableState to true each time it is invoked, and both kinds do the same.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagTrueAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public SetFlagTrueAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // true is boxed before setValue, so the state holds Boolean.TRUE afterwards.
                state.setValue(true);
                return Unit.INSTANCE;
            default:
                state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
