/*
 * Composable lambda that renders CollapsingHeader with the stored modifier, header and body
 * content, header height and padding, forwarding the Composer it is given.
 */
package com.sj.heartlandx.compose.widget;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SectionContentInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambdaImpl header;
    public final ComposableLambdaImpl body;
    public final float headerHeight;
    public final float padding;

    /**
     * The changedBits argument is accepted but not kept.
     */
    public SectionContentInvoker(androidx.compose.ui.Modifier modifier, ComposableLambdaImpl header, ComposableLambdaImpl body, float headerHeight, float padding, int changedBits) {
        this.modifier = modifier;
        this.header = header;
        this.body = body;
        this.headerHeight = headerHeight;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // The changed flags come from the constant 25015 passed through updateChangedFlags.
        // Neither the constructor's changedBits nor the incoming changed argument is used.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(25015);
        WidgetsKt.CollapsingHeader(this.modifier, this.header, this.body, this.headerHeight, this.padding, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
