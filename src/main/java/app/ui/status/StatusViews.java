/*
 * Forwards text, reload action, composer and change flags untouched to the matching Kotlin status
 * composables, for Java callers.
 */
package app.ui.status;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The status screens with a reload action, for callers that pass the composer themselves.
 */
public final class StatusViews {
    /**
     * Private, so the class only holds static entry points and is never instantiated.
     */
    private StatusViews() {
    }

    /** Full-screen error status; a tap anywhere reloads. */
    public static void MessageWithReload(String text, Function0<Unit> onReload, Composer composer, int changed) {
        StatusViewsKt.showErrorStatus(text, onReload, composer, changed);
    }

    /** Full-screen empty status; a tap anywhere reloads. */
    public static void CompactMessageWithReload(String text, Function0<Unit> onReload, Composer composer, int changed) {
        StatusViewsKt.showEmptyStatus(text, onReload, composer, changed);
    }
}
