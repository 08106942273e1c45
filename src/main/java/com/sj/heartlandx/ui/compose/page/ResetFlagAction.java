/*
 * Resets a shared MutableState each time it is invoked, either to null or to false depending on
 * the kind chosen at construction.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    // 0 clears the state, anything else sets it to false
    public final int kind;
    public final MutableState state;

    public ResetFlagAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // setValue replaces the held value, so composition code that reads this state is
                // recomposed.
                this.state.setValue((Object)null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
