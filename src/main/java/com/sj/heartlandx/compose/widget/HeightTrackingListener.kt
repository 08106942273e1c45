/*
 * Writes a height into a shared integer state: mode 0 reads the measured pixel height from layout
 * coordinates, and any other mode casts the argument itself to Int.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

// 测量组件高度
class HeightTrackingListener(
    private val heightState: MutableIntState,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                val height = coordinates.size.height
                // Skipping equal values avoids a state write and the print on every layout pass.
                if (heightState.intValue != height) {
                    heightState.intValue = height
                    println("测试测试：高度：${heightState.intValue}")
                }
            }
            else -> {
                val height = p1 as Int
                heightState.intValue = height
            }
        }
    }
}
