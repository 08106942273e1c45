/*
 * Defers a dp-to-pixel conversion: each invoke multiplies the stored y by the density's scale
 * factor and boxes the result as a Float.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Density;

public final class DpToPxLambda implements Function0 {
    public final Density $density;
    public final float $y;

    public DpToPxLambda(float y, Density density) {
        this.$density = density;
        this.$y = y;
    }

    @Override
    public final Object invoke() {
        // Example: y 8 at density 2.5 gives 20.0. The density is read on each call.
        return Float.valueOf(this.$y * this.$density.getDensity());
    }
}
