/*
 * Lets a zero-argument callback fill a one-argument slot, and whatever kind holds, invoke runs the
 * callback once and returns Unit.
 */
package com.sj.heartlandx.ui.compose.page;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ignores its Boolean argument and runs the wrapped callback.
 */
public final class BooleanCallbackAdapter implements Function1 {
    public final int kind;
    public final Function0 callback;

    public BooleanCallbackAdapter(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        ((Boolean) p).booleanValue();
        // The cast just before this switch throws ClassCastException for a non-Boolean argument
        // and NullPointerException for null, so the callback runs only for a real Boolean.
        switch (kind) {
            case 0:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
