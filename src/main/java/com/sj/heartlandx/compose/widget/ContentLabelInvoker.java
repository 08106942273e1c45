/*
 * Composable lambda that renders PullRefreshContainer with the stored pull state, enabled flag,
 * click and long-click handlers and label content. It passes along the Composer it is given.
 */
package com.sj.heartlandx.compose.widget;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.data.PullState;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentLabelInvoker implements Function2 {
    public final PullState content;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final ComposableLambdaImpl label;

    /**
     * The changedBits argument is accepted but not kept.
     */
    public ContentLabelInvoker(PullState pullState, boolean enabled, Function0 onClick, Function0 onLongClick, ComposableLambdaImpl label, int changedBits) {
        this.content = pullState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // The changed flags come from the constant 24577 passed through updateChangedFlags. They
        // do not come from the incoming changed argument, which is not read.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        // The label lambda is cast to Function2 so that it can be passed as composable content.
        WidgetsKtKt.PullRefreshContainer(this.content, this.enabled, this.onClick, this.onLongClick, (Function2) this.label, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
