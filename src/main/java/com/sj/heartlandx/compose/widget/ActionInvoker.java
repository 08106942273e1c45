/*
 * Wraps a no-argument action so that calling it runs the action and returns Unit, with the kind
 * value choosing the branch. Kinds 0, 1 and 3, and any other value, call the action directly; only
 * kind 2 checks it for null first.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionInvoker(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            // Only this branch tolerates a null action; with a null action, every other branch
            // dereferences it directly.
            case 2:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
