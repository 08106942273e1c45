/*
 * Static helpers that forward to Compose library composables, so Java callers that hold a composer
 * pass only their own arguments plus the composer and changed flags. Each helper also supplies the
 * final int argument its library function takes. The class keeps no state, and each method is one
 * delegating call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import com.king.ultraswiperefresh.UltraSwipeRefreshState;
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeaderKt;

import app.ui.screen.AppTheme;
import kotlin.jvm.functions.Function2;

/**
 * The composables that DiaryLambda and RefreshHeaders call with the composer passed by hand.
 */
public final class DiaryLambdaCalls {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * helpers.
     */
    private DiaryLambdaCalls() {
    }

    /** block as a remembered composable lambda; 54 marks key and tracked as unchanged. */
    public static ComposableLambda rememberComposableLambda(int key, boolean tracked, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, 54);
    }

    /** AppTheme.ThemeContent with an explicit dark flag. */
    @SuppressWarnings("unchecked")
    public static void themed(boolean darkTheme, Function2 content, Composer composer, int changed) {
        // The trailing 0 is the same on every call, so callers choose only darkTheme, content and
        // the changed bits they pass in.
        AppTheme.INSTANCE.ThemeContent(darkTheme, content, composer, changed, 0);
    }

    /** The classic refresh header with its tip text and style. */
    @SuppressWarnings("unchecked")
    public static void classicRefreshHeader(UltraSwipeRefreshState state, Modifier modifier, Function2 tipContent,
            TextStyle tipContentStyle, boolean tipTimeVisible, Composer composer, int changed) {
        // Every argument except the trailing 0 is passed through as given, including
        // tipTimeVisible, so callers control the header's state, modifier, tip content and style.
        ClassicRefreshHeaderKt.ClassicRefreshHeader(state, modifier, tipContent, tipContentStyle, tipTimeVisible,
                composer, changed, 0);
    }
}
