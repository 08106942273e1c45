/*
 * Wraps path a as a generic outline, so the outline ignores density too and never scales with the
 * drawn size.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection

/**
 * 根据图形 a 创建轮廓，与尺寸和布局方向无关
 */
class o2_2(val a: Path) : Shape {
    override fun createOutline(size: androidx.compose.ui.geometry.Size, layoutDirection: LayoutDirection, density: androidx.compose.ui.unit.Density): Outline {
        return Outline.Generic(a)
    }
}
