/*
 * Keeps the text and style to lay out and caches their paragraph intrinsics j for the last layout
 * direction k, rebuilding them only when needed.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.unit.LayoutDirection

/**
 * 持有要布局的文本与样式，并按布局方向缓存其固有尺寸 j
 */
class n1_2(
    val a: AnnotatedString,
    val b: TextStyle,
    val e: Boolean,
    val g: androidx.compose.ui.unit.Density,
    val h: androidx.compose.ui.text.font.FontFamily.Resolver,
    val i: List<AnnotatedString.Range<Placeholder>>
) {
    var j: androidx.compose.ui.text.MultiParagraphIntrinsics? = null
    var k: LayoutDirection? = null
    val c: Int = Int.MAX_VALUE
    val d: Int = 1
    val f: Int = 1

    /**
     * j 为空、布局方向变化或 j.a() 为真时重新创建 j
     */
    fun a(layoutDirection: LayoutDirection) {
        var intrinsics = this.j
        // A rebuild also happens when the cached intrinsics report stale resolved fonts; k is
        // updated before the new intrinsics are built from the style resolved for that direction.
        if (intrinsics == null ||
            layoutDirection != this.k ||
            intrinsics.hasStaleResolvedFonts) {
            this.k = layoutDirection
            val resolvedStyle = androidx.compose.ui.text.resolveDefaults(b, layoutDirection)
            intrinsics = androidx.compose.ui.text.MultiParagraphIntrinsics(a, resolvedStyle, i, g, h)
        }
        this.j = intrinsics
    }
}
