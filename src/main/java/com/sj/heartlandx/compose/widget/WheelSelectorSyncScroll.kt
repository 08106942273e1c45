/*
 * Runs only after the initial snap and only while the list is idle. It animates the list to the
 * selected index when the centered index differs from it.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun syncScrollToSelected(
    listState: LazyListState,
    centeredIndex: State<Int>,
    hasDoneInitialSnap: MutableState<Boolean>,
    currentSelectedIndex: State<Int>
) {
    // 居中项与当前选中项不一致且未在滚动时，滚动到选中项
    if (hasDoneInitialSnap.value && !listState.isScrollInProgress) {
        val actualCentered = centeredIndex.value
        val target = currentSelectedIndex.value
        // For example, centered 2 and selected 5 scrolls to 5; equal values do nothing.
        if (actualCentered != target) {
            listState.animateScrollToItem(target)
        }
    }
}
