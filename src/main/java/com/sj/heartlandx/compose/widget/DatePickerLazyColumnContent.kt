/*
 * Fills a wheel column's lazy list with index spacer items, then one WheelItemContent per string
 * in items, then index more spacers. The list therefore holds items.size + 2 × index entries; with
 * index 2 and 5 strings there are 9 entries, and the strings sit at positions 2 to 6.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

internal class DatePickerLazyColumnContent(
    private val index: Int,
    private val items: List<String>,
    private val spacing: Dp,
    private val headerContent: State<Int>,
    ) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val wheelSpacerItemContent = WheelSpacerItem(spacing)
        // All three blocks pass a null key and a null content type, so items are identified only
        // by position.
        lazyListScope.items(index, null, { null }) { wheelSpacerItemContent(this, it) }
        lazyListScope.items(
            items.size,
            null,
            { null },
        ) { WheelItemContent(headerContent, spacing, items)(this, it) }
        lazyListScope.items(
            index,
            null,
            { null },
        ) { WheelSpacerItemCopy(spacing)(this, it) }
    }
}
