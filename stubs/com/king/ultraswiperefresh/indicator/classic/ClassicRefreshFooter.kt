// Stand-in for UltraSwipeRefresh's classic indicator (com.king.ultraswiperefresh.indicator.classic),
// not the library itself: a spinner and a loading text while state.isLoading is set.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    // Nothing shows unless loading is set; the library's ClassicRefreshFooter also shows pull-up
    // and release tips while the footer is dragged.
    if (!state.isLoading) return
    Row(
        modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(Modifier.size(18.dp), color = Color(0xFF666666), strokeWidth = 2.dp)
        Text(stringResource(R.string.usr_loading), Modifier.padding(start = 8.dp), color = Color(0xFF666666), fontSize = 15.sp)
    }
}
