/*
 * Setter callback that unboxes its argument as an Integer and writes it into the stored
 * MutableIntState, returning Unit.
 */
package com.sj.heartlandx.compose.widget;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntStateSetter implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object valueObject) {
        int kind = this.kind;
        // The argument must be a non-null Integer. Anything else throws at the cast or the
        // unboxing, before the state is touched.
        int value = ((Integer) valueObject).intValue();
        // Both kinds set the value in the same way.
        switch (kind) {
            case 0:
                this.state.setIntValue(value);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(value);
                return Unit.INSTANCE;
        }
    }
}
