/*
 * Gives a view a rounded-rectangle outline covering its full current size, usable for shadows and
 * for clipping with clipToOutline.
 */
package com.velviria.app.core.expansion

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
