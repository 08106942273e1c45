/*
 * A width and height callback bound to a drag view. It reads the view's default margin and returns
 * a nullable FrameLayout.
 */
package oms.mmc.bcview.drag

import android.widget.FrameLayout

private class DragNextSizeLambda(private val view: BCDragView) :
    kotlin.Function2<kotlin.Int, kotlin.Int, FrameLayout?> {

    override fun invoke(width: kotlin.Int, height: kotlin.Int): FrameLayout? {
        val margin = BCDragView.DEFAULT_MARGIN
        return null
    }
}
