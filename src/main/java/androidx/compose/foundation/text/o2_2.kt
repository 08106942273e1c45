package androidx.compose.foundation.text

import androidx.compose.ui.graphics.k
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.unit.LayoutDirection

/**
 * 根据图形 a 创建轮廓，与尺寸和布局方向无关
 */
class o2_2(val a: k) : y0_2 {
    override fun a(size: Long, layoutDirection: LayoutDirection, density: e1.c_2): p0_2 {
        // Size, direction and density are ignored, so every size gets the same outline from a.
        return p0_2.a_2(a)
    }
}
