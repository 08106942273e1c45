// Stand-in for UltraSwipeRefresh's classic indicator (com.king.ultraswiperefresh.indicator.classic),
// not the library itself: the header's tip text, and the time of the last refresh when asked for.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeHeaderState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import java.text.DateFormat
import java.util.Date

@Composable
fun ClassicRefreshHeader(
    state: UltraSwipeRefreshState,
    modifier: Modifier = Modifier,
    tipContent: @Composable () -> String = { stringResource(headerTipRes(state.headerState)) },
    tipContentStyle: TextStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF666666)),
    tipTimeVisible: Boolean = true,
) {
    // Only text shows here; the library's ClassicRefreshHeader also draws an arrow beside it, or a
    // spinner while refreshing.
    Column(modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(tipContent(), style = tipContentStyle)
        if (tipTimeVisible) {
            val time = remember(state.headerState == UltraSwipeHeaderState.Refreshing) {
                DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
            }
            Text(time, style = TextStyle(fontSize = 12.sp, color = Color(0xFF999999)))
        }
    }
}

private fun headerTipRes(headerState: UltraSwipeHeaderState): Int = when (headerState) {
    UltraSwipeHeaderState.PullDownToRefresh -> R.string.usr_pull_down_to_refresh
    UltraSwipeHeaderState.ReleaseToRefresh -> R.string.usr_release_to_refresh
    UltraSwipeHeaderState.Refreshing -> R.string.usr_refreshing
    UltraSwipeHeaderState.ReleaseToSecondary -> R.string.usr_release_to_secondary_header
    UltraSwipeHeaderState.Secondary -> R.string.usr_secondary_header
}
