/*
 * Draws one row of a wheel picker as a fixed-height box with a centered label. The row whose index
 * equals the shared selected index gets larger text, medium weight and the primary text color. The
 * class is itself a composable (LazyItemScope, Int) function, so an instance can be passed
 * wherever lazy item content of that shape is expected.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/**
 * 滚轮中单项的文本内容，居中项使用更大的字号和不同的颜色。
 */
class WheelItemContent(
    val selectedIndex: State<Int>,
    val itemHeight: Dp,
    val labels: List<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Reading the State here makes this row recompose whenever the selected index changes, so
        // the highlight follows the selection.
        val centered = index == selectedIndex.value
        Box(
            modifier = Modifier.height(itemHeight),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = labels[index],
                color = if (centered) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
                fontSize = if (centered) 18.sp else 14.sp,
                fontWeight = if (centered) FontWeight.Medium else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
