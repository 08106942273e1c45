/*
 * Renders one buddy row of a lazy list by index. It looks the item up in buddies, casts it to
 * BuddyDataWrapper, and hands it with both callbacks to buddyItem at full width.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sj.heartlandx.service.bean.BuddyDataWrapper

class BuddyItemContent(
    val buddies: List<*>,
    val onBuddyClick: Function1<*, *>,
    val onBuddyAction: Function1<*, *>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int) {
            // Throws for an index outside buddies, or if the element is not a BuddyDataWrapper.
            val wrapper = buddies.get(index) as BuddyDataWrapper
            val layoutModifier: Modifier = Modifier.fillMaxWidth(1.0f)
            // The callback casts are unchecked, so a wrong parameter type fails only when
            // buddyItem calls them.
            buddyItem(
                layoutModifier,
                wrapper,
                onBuddyClick as (BuddyDataWrapper) -> Unit,
                onBuddyAction as (BuddyDataWrapper) -> Unit
            )
    }
}
