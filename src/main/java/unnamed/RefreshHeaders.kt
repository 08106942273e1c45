@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.i0_2
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeaderKt
import com.velviria.app.core.state.LoadingState
import app.util2.AppUtils

object RefreshHeaders {

    @JvmStatic
    fun showRefreshHeader(modifier: h_2, uiState: com.king.ultraswiperefresh.UltraSwipeRefreshState
        , loadingResult: LoadingState, composer: i_2, changed: Int) {
        val restartComposer: i_2 = composer.startRestartGroup(1799597676)
        // For example, changed 0 with T and j both true gives 0x6 | 0x20 | 0x100 = 0x126.
        val dirty = changed or 0x6 or
            (if (restartComposer.changed(uiState)) 0x20 else 0x10) or
            (if (restartComposer.changed(loadingResult.ordinal)) 0x100 else 0x80)

        val headerModifier: h_2
        // J receives bit 0 of dirty and whether dirty and 0x93 differs from 0x92. For example,
        // 0x126 gives 0 and true.
        if (restartComposer.shouldExecute((dirty and 0x93) != 0x92, dirty and 0x1)) {
            val textStyle = i0_2.a(i0_2.d, z_2.c, AppUtils.textSize(15, restartComposer), q_2.d, null, 0L, 0L, null, null, 16777208)
            // The header text comes from ComposeLambda kind 0, which maps the swipe state and
            // loading result to a label.
            val text = ComposeLambda(loadingResult, 0, uiState)
            headerModifier = h_2.a_2.a
            ClassicRefreshHeaderKt.a(uiState, headerModifier, text, null, textStyle, null, false, null, null, null, 0.0f, 0.0f, null,
                restartComposer, ((dirty shr 3) and 0xe) or 0x180030, 0, 8104)
        } else {
            restartComposer.skipToGroupEnd()
            headerModifier = modifier
        }
        val updateScope: x1_2? = restartComposer.endRestartGroup()
        if (updateScope != null) {
            // The stored lambda calls showRefreshHeader again with headerModifier, the same state
            // and result, and the original changed flags.
            updateScope.updateScope(DiaryLambda(headerModifier, uiState, loadingResult, changed, 0))
        }
    }
}
