/*
 * Captures the arguments of one ContentRenderer.render call, including a content callback and a
 * defaults bitmask, so Compose can replay it as a restart lambda taking a Composer and a
 * changed-flags integer; every field is final and fixed by the constructor.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.functions.BinaryFunction;
import app.functions.TernaryFunction;

public final class EnabledContentLambda implements BinaryFunction {
    public final boolean enabled;
    public final long primaryColor;
    public final long secondaryColor;
    public final String label;
    public final TernaryFunction colors;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public EnabledContentLambda(boolean enabled, long primaryColor, long secondaryColor, String label, TernaryFunction colors, Function0 content, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.label = label;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Re-runs the renderer with the captured arguments when the composable restarts.
    @Override // app.functions.BinaryFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Only changedFlags is adjusted: bit 0 is forced on before updateChangedFlags, so 6
        // becomes 7, while defaultFlags goes to the renderer unchanged.
        ContentRenderer.render(this.enabled, this.primaryColor, this.secondaryColor, this.label, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
