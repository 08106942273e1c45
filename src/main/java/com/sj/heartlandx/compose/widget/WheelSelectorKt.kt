/*
 * Draws a vertical wheel picker showing itemCount rows of fixed height, with two dividers framing
 * the middle row. The centered index is derived from the list's scroll position. When a scroll
 * ends, the list snaps to that index and reports it if it differs from selectedIndex. Separate
 * effects re-scroll when selectedIndex or items change, and spacers at both ends let the first and
 * last items reach the middle.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * 滚轮选择器
 * 居中项上下各有一条分割线，滚动停止后吸附到居中项并回调其索引
 */
@Composable
fun <T> WheelSelector(
    items: List<T>,
    selectedIndex: Int,
    onSelectedChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemCount: Int = 5,
    itemHeight: Float = 44f,
) {
    // 空列表不绘制
    if (items.isEmpty()) return

    val visibleCount = itemCount
    val halfCount = visibleCount / 2
    // Container height in dp, for example 5 rows of 44 gives 220dp.
    val containerHeight = visibleCount * itemHeight
    val density = LocalDensity.current
    // Pixels are needed because firstVisibleItemScrollOffset is measured in pixels.
    val itemHeightPx = remember(density) { with(density) { itemHeight.dp.toPx() } }

    // Lazy indices include the leading spacers, so the lazy index at the top equals the data index
    // shown in the middle row: lazy index 3 at the top centers item 3.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)

    // 滚动中标记
    val isScrolling = remember { mutableStateOf(false) }
    // 当前居中项的索引
    val centerIndex = remember(items) {
        derivedStateOf {
            // Rounds to the nearer row: with 44dp rows at density 2 (88px), index 3 with an offset
            // of 50px becomes 4. The clamp keeps trailing spacers from being chosen.
            val extra = if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
            (listState.firstVisibleItemIndex + extra).coerceIn(0, items.lastIndex)
        }
    }
    // The long-lived effects below read the latest callback and selection through these holders
    // rather than values captured at launch.
    val currentOnSelectedChange by rememberUpdatedState(onSelectedChange)
    val currentSelectedIndex by rememberUpdatedState(selectedIndex)

    // 滚动停止 → 吸附到居中项并回调
    LaunchedEffect(listState.isScrollInProgress) {
        // This effect restarts each time scrolling starts or stops, and only the stop case snaps.
        isScrolling.value = listState.isScrollInProgress
        if (!isScrolling.value) {
            val index = centerIndex.value
            listState.scrollToItem(index)
            if (index != currentSelectedIndex) currentOnSelectedChange(index)
        }
    }

    // 外部传入的选中项变化时，滚到对应位置
    LaunchedEffect(selectedIndex) {
        // Skipped during a scroll, so an outside update does not fight the gesture, and also
        // skipped when the wheel already centers that index.
        if (!isScrolling.value && centerIndex.value != currentSelectedIndex) {
            listState.scrollToItem(currentSelectedIndex)
        }
    }

    // 数据变化时，重新定位到选中项
    LaunchedEffect(items) {
        listState.scrollToItem(currentSelectedIndex)
    }

    Box(modifier = modifier.height(containerHeight.dp)) {
        // 列表主体
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 首尾留白，使首末项也能滚到中间
            repeat(halfCount) { item { Spacer(Modifier.height(itemHeight.dp)) } }
            itemsIndexed(items) { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the centered row is fully opaque and the others are dimmed to 40%. This
                    // follows the scroll live because centerIndex is derived state.
                    Text(
                        text = item.toString(),
                        modifier = Modifier.alpha(if (index == centerIndex.value) 1f else 0.4f)
                    )
                }
            }
            repeat(halfCount) { item { Spacer(Modifier.height(itemHeight.dp)) } }
        }

        // 居中项上下两条分割线
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(top = (itemHeight * halfCount).dp),
            thickness = 0.5.dp,
            color = LocalAppColors.current.contentColor.copy(alpha = 0.2f)
        )
        // The dividers bound the middle row: with 44dp rows and halfCount 2, they sit 88dp and
        // 132dp from the top.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(top = (itemHeight * (halfCount + 1)).dp),
            thickness = 0.5.dp,
            color = LocalAppColors.current.contentColor.copy(alpha = 0.2f)
        )
    }
}
