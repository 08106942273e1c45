// Stand-in for UltraSwipeRefresh (com.king.ultraswiperefresh.UltraSwipeRefresh), not the library
// itself. Pull-to-refresh is material3's PullToRefreshBox; dragging up past the end of the content
// asks for more, and the footer shows while state.isLoading is set.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.delay

private const val FINISH_DELAY_MILLIS = 500L

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    loadMoreEnabled: Boolean = true,
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val pullState = rememberPullToRefreshState()
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            state.isFinishing = false
            state.headerState = UltraSwipeHeaderState.Refreshing
        } else if (state.headerState == UltraSwipeHeaderState.Refreshing) {
            state.isFinishing = true
            delay(FINISH_DELAY_MILLIS)
            state.isFinishing = false
            state.headerState = UltraSwipeHeaderState.PullDownToRefresh
        }
    }
    LaunchedEffect(pullState, state) {
        snapshotFlow { pullState.distanceFraction }.collect { fraction ->
            if (!state.isRefreshing && !state.isFinishing) {
                state.headerState = if (fraction >= 1f) UltraSwipeHeaderState.ReleaseToRefresh else UltraSwipeHeaderState.PullDownToRefresh
            }
        }
    }
    val canLoadMore by rememberUpdatedState(loadMoreEnabled && !state.isLoading && !state.isRefreshing)
    val loadMore by rememberUpdatedState(onLoadMore)
    val loadMoreConnection = remember {
        object : NestedScrollConnection {
            private var requested = false

            // An upward drag the content could not use means its end is reached; one request per drag.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (available.y < 0f && source == NestedScrollSource.UserInput && !requested && canLoadMore) {
                    requested = true
                    loadMore()
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                requested = false
                return Velocity.Zero
            }
        }
    }
    // The header is PullToRefreshBox's own spinner, because this stub takes no headerIndicator,
    // unlike the library, whose header slot shows a given composable such as ClassicRefreshHeader.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.nestedScroll(loadMoreConnection),
        state = pullState,
    ) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) { content() }
            if (loadMoreEnabled && state.isLoading) footerIndicator(state)
        }
    }
}
