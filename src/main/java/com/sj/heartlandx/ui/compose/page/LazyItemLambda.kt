/*
 * Renders one row of a lazy order list. The index p2 selects the entry from items, drawn as an
 * OrderItem with 16dp horizontal padding, and a click forwards its value to action.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.PayOrderWrapper

/**
 * 列表 item 的内容 lambda，按下标渲染对应的订单项。
 */
internal class LazyItemLambda(
    val items: List<PayOrderWrapper>,
    val action: (Any?) -> Any? ,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
            // p2 must lie within items, or the lookup throws IndexOutOfBoundsException.
            val orderBean = items[p2]
            OrderItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                order = orderBean,
                onItemClick = { action(it) },
            )
    }
}
