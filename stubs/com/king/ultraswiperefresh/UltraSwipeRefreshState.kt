// Stand-in for UltraSwipeRefresh (com.king.ultraswiperefresh.UltraSwipeRefreshState), not the library
// itself: the refresh and load-more flags, plus the header state that UltraSwipeRefresh keeps.
package com.king.ultraswiperefresh

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean, isLoading: Boolean) {

    var isRefreshing: Boolean by mutableStateOf(isRefreshing)

    var isLoading: Boolean by mutableStateOf(isLoading)

    var headerState: UltraSwipeHeaderState by mutableStateOf(
        if (isRefreshing) UltraSwipeHeaderState.Refreshing else UltraSwipeHeaderState.PullDownToRefresh
    )
        internal set

    /** True for a moment after a refresh ends, while the header still shows Refreshing. */
    var isFinishing: Boolean by mutableStateOf(false)
        internal set
}
