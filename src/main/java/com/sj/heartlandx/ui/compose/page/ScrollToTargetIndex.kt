/*
 * Suspends while the list animates until the item at targetIndex becomes the first visible item.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTargetIndex(listState : LazyListState, targetIndex: Int) {
    listState.animateScrollToItem(targetIndex)
}
