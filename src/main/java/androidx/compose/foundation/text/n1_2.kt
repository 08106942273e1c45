package androidx.compose.foundation.text

import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.i0_2
import androidx.compose.ui.text.p_2
import androidx.compose.ui.unit.LayoutDirection

/**
 * 持有要布局的文本与样式，并按布局方向缓存其固有尺寸 j
 */
class n1_2(
    val a: b_2,
    val b: i0_2,
    val e: Boolean,
    val g: e1.c_2,
    val h: androidx.compose.ui.text.font.i_2.a_2,
    val i: List<b_2.c_2<p_2>>
) {
    var j: androidx.compose.ui.text.i_2? = null
    var k: LayoutDirection? = null
    /**
     * These are fixed: c allows unlimited lines, and d and f are always 1.
     */
    val c: Int = Int.MAX_VALUE
    val d: Int = 1
    val f: Int = 1

    /**
     * j 为空、布局方向变化或 j.a() 为真时重新创建 j
     */
    fun a(layoutDirection: LayoutDirection) {
        var intrinsics = this.j
        if (intrinsics == null ||
            layoutDirection != this.k ||
            intrinsics.a()) {
            this.k = layoutDirection
            val resolvedStyle = androidx.compose.ui.text.j0_2.a(b, layoutDirection)
            intrinsics = androidx.compose.ui.text.i_2(a, resolvedStyle, i, g, h)
        }
        // j is kept when the direction is unchanged and j.a() is false, so repeated calls do not
        // rebuild it.
        this.j = intrinsics
    }
}
