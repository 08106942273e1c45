/*
 * Draws a centred progress ring: a full background circle, then a gradient arc whose sweep comes
 * from progress. Both use the same round-capped stroke and bounding square.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

/**
 * progress is treated as a percentage, with 3.6 degrees per unit, so 100 closes the circle and 25
 * sweeps 90 degrees, and values outside 0 to 100 are not clamped.
 */
class ProgressRingDrawer(val progress: Int)
    : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Subtracting the stroke keeps half a stroke inside each edge.
        val stroke = with(drawScope) { 4.4827585f.dp.toPx() }
        val rawSize = minOf(
            drawScope.size.width,
            drawScope.size.height
        ) - stroke
        // Centres the square: on a 200 by 100 px area with a 10 px stroke, rawSize is 90, dx is 55
        // and dy is 5.
        val dx = (drawScope.size.width - rawSize) / 2.0f
        val dy = (drawScope.size.height - rawSize) / 2.0f
        val offsetX = Offset(dx, dy)
        val size = Size(rawSize, rawSize)
        // Full background ring
        drawScope.drawArc(
            Color(4294046193L),
            0.0f, 360.0f, false,
            offsetX, size,
            style = Stroke(stroke, cap = StrokeCap.Round)
        )
        // The canvas is restored after drawing, even if drawing throws.
        // Rotate so the progress arc starts near the top
        drawScope.rotate(-94.0f, drawScope.center) {
            // The gradient starts and ends on the same colour, so the colour is continuous across
            // the seam.
            val gradientColors = Brush.sweepGradient(
                listOf(
                    Color(4294951649L),
                    Color(4294940333L),
                    Color(4294867622L),
                    Color(4294951649L)
                )
            )
            drawArc(gradientColors, 0.0f, progress * 3.6f, false, offsetX, size, style = Stroke(stroke, cap = StrokeCap.Round))
        }
    }
}
