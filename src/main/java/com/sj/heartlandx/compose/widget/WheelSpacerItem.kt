/*
 * Draws a blank spacer of fixed height. The lazy scope and index parameters don't affect its
 * output, so every call looks the same.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// 固定高度的占位项
class WheelSpacerItem(
    val size: Dp
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        Spacer(Modifier.height(size))
    }
}
