/*
 * Aligns the wheel to the centered index, but only while the list is idle, and then reports that
 * index as the selection. The first run jumps without animation and sets the shared flag; later
 * runs animate. If a scroll is in progress, the flag stays unset.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun snapInitially(
    listState: LazyListState,
    centeredIndex: State<Int>,
    hasDoneInitialSnap: MutableState<Boolean>,
    currentSelectedIndex: State<Int>,
    currentOnSelectedChange: State<(Int) -> Unit>
) {
    // 局部辅助函数：仅当索引与当前选中项不同时通知回调。
    fun notifySelected(index: Int) {
        if (index != currentSelectedIndex.value) {
            currentOnSelectedChange.value(index)
        }
    }

    // 未在滚动时对齐到 centeredIndex：首次直接定位，之后再次滚动对齐
    if (!listState.isScrollInProgress) {
        if (!hasDoneInitialSnap.value) {
            hasDoneInitialSnap.value = true
            val desired = centeredIndex.value
            // Aligned means the desired item is first visible at offset zero. For example, index 3
            // at offset 12 still scrolls.
            if (listState.firstVisibleItemIndex != desired || listState.firstVisibleItemScrollOffset != 0) {
                listState.scrollToItem(desired)
            }
            notifySelected(desired)
        } else {
            val desired = centeredIndex.value
            if (listState.firstVisibleItemIndex != desired || listState.firstVisibleItemScrollOffset != 0) {
                listState.animateScrollToItem(desired)
            }
            notifySelected(desired)
        }
    }
}
