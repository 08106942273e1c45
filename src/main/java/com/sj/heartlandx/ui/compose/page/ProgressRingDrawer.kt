package com.sj.heartlandx.ui.compose.page

import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.graphics.drawscope.d_2
import androidx.compose.ui.graphics.drawscope.g_2
import androidx.compose.ui.graphics.z_2

class ProgressRingDrawer(val progress: Int)
    : Function1<d_2, Unit> {

    override fun invoke(drawScope: d_2) {
        // The size is packed with the width in the high 32 bits and the height in the low 32 bits.
        // Subtracting the stroke keeps half a stroke inside each edge.
        val stroke = drawScope.g1(4.4827585f)
        val rawSize = minOf(
            Float.fromBits((drawScope.c() shr 32).toInt()),
            Float.fromBits((drawScope.c() and 4294967295L).toInt())
        ) - stroke
        // Example: a 100 by 80 area with a stroke of 4 gives rawSize 76, dx 12 and dy 2. dy equals
        // half the stroke, so the ring touches the shorter side.
        val dx = (Float.fromBits((drawScope.c() shr 32).toInt()) - rawSize) / 2.0f
        val dy = (Float.fromBits((drawScope.c() and 4294967295L).toInt()) - rawSize) / 2.0f
        val offsetX = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 4294967295L)
        val size = (rawSize.toRawBits().toLong() shl 32) or (rawSize.toRawBits().toLong() and 4294967295L)
        // Full background ring
        d_2.R0(
            drawScope,
            l5.b_2.i(4294046193L),
            0.0f, 360.0f,
            offsetX, size, 0.0f,
            g_2(stroke, 0.0f, 1, 0, null, 26), 832
        )
        // The transform is captured before rotating. The finally block passes it to p_2.b even if
        // drawing throws.
        val originalOffset = drawScope.C1()
        val canvas = drawScope.l1()
        val originalTransform = canvas.d()
        canvas.a().e()
        try {
            // Rotate so the progress arc starts near the top
            canvas.a.v(-94.0f, originalOffset)
            // The list starts and ends with the same colour.
            val gradientColors = c1_2(
                kotlin.reflect.p_2.B(
                    z_2(l5.b_2.i(4294951649L)),
                    z_2(l5.b_2.i(4294940333L)),
                    z_2(l5.b_2.i(4294867622L)),
                    z_2(l5.b_2.i(4294951649L))
                )
            )
            // Sweep angle is progress times 3.6: 50 gives 180 degrees and 100 gives a full circle.
            drawScope.h0(gradientColors, progress * 3.6f, offsetX, size, g_2(stroke, 0.0f, 1, 0, null, 26))
        } finally {
            androidx.compose.foundation.p_2.b(canvas, originalTransform)
        }
    }
}
