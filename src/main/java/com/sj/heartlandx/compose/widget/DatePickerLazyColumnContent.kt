package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.lazy.a0_2
import androidx.compose.foundation.lazy.b0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.v2_2

internal class DatePickerLazyColumnContent(
    private val index: Int,
    private val items: List<String>,
    private val spacing: Float,
    private val headerContent: v2_2,
    ) : (b0_2) -> Unit {
    /**
     * Emits index spacer items, then one item per entry, then index more spacers, so real entries
     * are padded by the same count on both sides.
     */
    override fun invoke(lazyListScope: b0_2) {
        val wheelSpacerItemContent = WheelSpacerItem(spacing)
        val composableLambdaImpl = ComposableLambdaImpl(wheelSpacerItemContent, 386397175, true)
        lazyListScope.a(index, null, a0_2.a, composableLambdaImpl)
        lazyListScope.a(
            items.size,
            null,
            a0_2.a,
            ComposableLambdaImpl(
                WheelItemContent(headerContent, spacing, items),
                -1416034720,
                true
            )
        )
        lazyListScope.a(
            index,
            null,
            a0_2.a,
            ComposableLambdaImpl(
                WheelSpacerItemCopy(spacing),
                -121615873,
                true
            )
        )
    }
}
