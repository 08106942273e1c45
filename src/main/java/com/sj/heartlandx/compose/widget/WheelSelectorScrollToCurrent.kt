/*
 * Jumps the list, without animation, so that the selected index becomes the first visible item.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal suspend fun scrollToCurrent(
    listState: LazyListState,
    currentSelectedIndex: State<Int>
) {
    listState.scrollToItem(currentSelectedIndex.value)
}
