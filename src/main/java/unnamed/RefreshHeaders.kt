/*
 * Draws the pull-to-refresh header as a restartable composable. It records whether the swipe or
 * loading state changed, then draws a gray, medium-weight header whose text comes from a kind 0
 * ComposeLambda, or else skips. It then registers a kind 0 DiaryLambda so the composer can re-run
 * it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.velviria.app.core.state.LoadingState

object RefreshHeaders {

    @JvmStatic
    fun showRefreshHeader(modifier: Modifier, uiState: com.king.ultraswiperefresh.UltraSwipeRefreshState
        , loadingResult: LoadingState, composer: Composer, changed: Int) {
        val restartComposer: Composer = composer.startRestartGroup(1799597676)
        val dirty = changed or 0x6 or
            (if (restartComposer.changed(uiState)) 0x20 else 0x10) or
            (if (restartComposer.changed(loadingResult.ordinal)) 0x100 else 0x80)

        val headerModifier: Modifier
        // uiState adds 0x20 if changed or 0x10 if not, and loadingResult adds 0x100 or 0x80 by
        // ordinal. With changed 1 and nothing changed, dirty is 0x97 and masks to 0x93, not 0x92,
        // so the body runs.
        if (restartComposer.shouldExecute((dirty and 0x93) != 0x92, dirty and 0x1)) {
            val textStyle = TextStyle.Default.copy(color = Color.Gray, fontSize = with(restartComposer.consume(LocalDensity)) { 15.dp.toSp() }, fontWeight = FontWeight.Medium)
            val text = ComposeLambda(loadingResult, 0, uiState)
            headerModifier = Modifier
            DiaryLambdaCalls.classicRefreshHeader(uiState, headerModifier, text, textStyle, false,
                restartComposer, ((dirty shr 3) and 0xe) or 0x180030)
        } else {
            restartComposer.skipToGroupEnd()
            headerModifier = modifier
        }
        val updateScope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        if (updateScope != null) {
            @Suppress("UNCHECKED_CAST")
            updateScope.updateScope(DiaryLambda(headerModifier, uiState, loadingResult, changed, 0) as (Composer, Int) -> Unit)
        }
    }
}
