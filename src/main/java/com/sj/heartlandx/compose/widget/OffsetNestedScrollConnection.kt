package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

//  一个基于嵌套滚动连接器的拖动功能,使某一个组件可以上下移动
class OffsetNestedScrollConnection(
    private val offset: MutableFloatState,
    private val maxOffset: State<Float>
) : NestedScrollConnection {
    // 在子组件滚动之前,接收滚动距离
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // 向上滚动
        if (available.y < 0f) {

            // 计算应用到偏移量的增量
            val delta = available.y
            val oldValue = offset.floatValue
            val newValue = oldValue + delta
            // An upward scroll shrinks the offset before the child scrolls, clamped between 0 and
            // maxOffset.value. For example, offset 30 with delta -50 clamps to 0, consumes
            // -30, and leaves -20 for the child.
            offset.floatValue = newValue.coerceIn(0f, maxOffset.value)

            // 返回实际消费的距离
            return Offset(x = 0f, y = delta - (newValue - offset.floatValue))
        }
        // Downward movement goes to the child first, untouched.
        return Offset(0f, 0f)
    }

    // 在子组件滚动后,接收剩余的滚动距离
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only the downward leftover the child could not use grows the offset. For example, offset
        // 0, max 100 and 150 available give offset 100, with 100 consumed.
        if (available.y > 0f) {


            // 与上面相同的逻辑处理
            val delta = available.y
            val oldValue = offset.floatValue
            val newValue = oldValue + delta
            offset.floatValue = newValue.coerceIn(0f, maxOffset.value)
            return Offset(x = 0f, y = delta - (newValue - offset.floatValue))
        }
        return Offset(0f, 0f)
    }
}
