/*
 * Shows a loading status for a fixed label and ignores the text argument it receives.
 */
package app.ui.status;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class TextLabelContent implements Function3 {

    public final String label;

    public TextLabelContent(final String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(final Object textArg, final Object composerArg, final Object changedArg) {
        final String text = (String) textArg;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        final int changed = (int) changedArg;
        // For changed 0x10 the first argument is false and the second is 0; for changed 0 or 0x01
        // the first argument is true.
        if (composer.shouldExecute((changed & 0x11) != 0x10, changed & 0x1)) {
            StatusViewsKt.showLoadingStatus(this.label, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
