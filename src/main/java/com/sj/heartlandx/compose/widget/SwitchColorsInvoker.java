/*
 * Composable lambda that renders ToggleSwitch from the stored modifier, enabled flag, four color
 * values and value-change callback. It forwards the Composer it receives, with flags derived from
 * the captured changedBits.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SwitchColorsInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * The four colors are held as long values and forwarded to ToggleSwitch unchanged.
     */
    public final long activeColor;
    public final long inactiveColor;
    public final long thumbColor;
    public final long trackColor;
    public final Function1 onValueChange;
    public final int changedBits;

    public SwitchColorsInvoker(androidx.compose.ui.Modifier modifier, boolean enabled, long activeColor, long inactiveColor, long thumbColor, long trackColor, Function1 onValueChange, int changedBits) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbColor = thumbColor;
        this.trackColor = trackColor;
        this.onValueChange = onValueChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Sets the lowest bit of the captured flags before updateChangedFlags. Example: 0 becomes
        // 1. The changed argument of invoke is not read.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Arguments go in the same order as the constructor's, with the color longs in active,
        // inactive, thumb, track order.
        WidgetsKt.ToggleSwitch(this.modifier, this.enabled, this.activeColor, this.inactiveColor, this.thumbColor, this.trackColor, this.onValueChange, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
