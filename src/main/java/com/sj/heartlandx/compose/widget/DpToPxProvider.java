/*
 * Defers a dp-to-pixel conversion: each invoke multiplies the stored dp by the density's scale
 * factor and returns a boxed Float.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Density;

public final class DpToPxProvider implements Function0 {
    public final Density density;
    public final float dp;

    public DpToPxProvider(float dp, Density density) {
        this.density = density;
        this.dp = dp;
    }

    @Override
    public final Object invoke() {
        // Example: dp 16 at density 3.0 gives 48.0. The factor is read on each call, not at
        // construction.
        return Float.valueOf(this.dp * this.density.getDensity());
    }
}
