/*
 * Runs a stored no-argument action and returns Unit. Kind 0 calls it directly; every other kind
 * first checks it for null and does nothing when it is null.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableActionInvoker implements Function0 {
    public final int kind;
    public final Function0 action;

    public NullableActionInvoker(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This branch assumes a non-null action.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
