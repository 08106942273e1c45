@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import app.home.PayOrderWrapper

/**
 * 列表 item 的内容 lambda，按下标渲染对应的订单项。
 */
internal class LazyItemLambda(
    val items: List<PayOrderWrapper>,
    val action: (Any?) -> Any? ,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.lazy.d_2
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.Composer
        val flags0 = (p4 as Number).toInt()
        // If bits 1 and 2 of flags0 are zero, they are set to 4 or 2 from composer.changed(scope); bits
        // 4 and 5 are filled the same way from composer.changed(index).
        val flags = if (flags0 and 6 == 0) {
            flags0 or (if (composer.changed(scope)) 4 else 2)
        } else {
            flags0
        }
        val f = if (flags0 and 48 == 0) {
            flags or if (composer.changed(index)) 32 else 16
        } else {
            flags
        }
        // Mask 147 covers bits 0, 1, 4 and 7; a masked value of 146 skips rendering.
        if (composer.shouldExecute((f and 147) != 146, f and 1)) {
            // index must lie within items, or this throws IndexOutOfBoundsException.
            val orderBean = items[index]
            composer.startReplaceGroup(-558411003)
            OrderItem(
                modifier = androidx.compose.foundation.layout.k1_2.g(
                    androidx.compose.ui.Modifier.Companion,
                    16,
                    0.0f,
                    2
                ),
                item = orderBean,
                action = action,
                composer = composer,
                flags = 6
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
