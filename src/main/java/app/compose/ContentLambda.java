/*
 * Captures the arguments of one ContentRenderer.renderWithLabel call so Compose can replay it as a
 * restart lambda taking a Composer and a changed-flags integer; the fields are set once by the
 * constructor and read on every invoke.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.functions.BinaryFunction;
import app.functions.TernaryFunction;

public final class ContentLambda implements BinaryFunction {
    public final boolean enabled;
    public final long primaryColor;
    public final long secondaryColor;
    public final String label;
    public final TernaryFunction colors;
    public final int changedFlags;

    public ContentLambda(boolean enabled, long primaryColor, long secondaryColor, String label, TernaryFunction colors, int changedFlags) {
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.label = label;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    // Re-runs the renderer with the captured arguments when the composable restarts.
    @Override // app.functions.BinaryFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Bit 0 of the stored flags is forced on before updateChangedFlags, so, for example,
        // stored flags of 6 enter that call as 7.
        ContentRenderer.renderWithLabel(this.enabled, this.primaryColor, this.secondaryColor, this.label, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
