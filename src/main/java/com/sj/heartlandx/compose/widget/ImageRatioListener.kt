/*
 * Drives one float state in two ways: mode 0 copies it into a graphics layer's alpha, and any
 * other mode stores a loaded Coil image's width-to-height ratio into it.
 */
package com.sj.heartlandx.compose.widget

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import coil.compose.AsyncImagePainter

// 模式 0：将状态值写入图层；其余：图片加载成功后记录宽高比
class ImageRatioListener(
    private val progress: MutableFloatState,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = progress.floatValue

            }
            else -> {

                val state = p1 as AsyncImagePainter.State.Success
                val drawable: Drawable = state.result.drawable
                val originalWidth = drawable.intrinsicWidth
                val originalHeight = drawable.intrinsicHeight

                // Drawables without an intrinsic size report -1, so the state keeps its previous
                // ratio.
                if (originalWidth > 0 && originalHeight > 0) {
                    // The float division keeps fractions, so a 300 by 200 image stores 1.5, not 1.
                    progress.floatValue = originalWidth / originalHeight.toFloat()
                }
            }
        }
    }
}
