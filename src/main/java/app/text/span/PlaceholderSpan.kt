/*
 * A replacement span that draws nothing and reports zero width, so it reserves the current font's
 * vertical space with no horizontal size. getSize records the paint's metrics, copies them into
 * the line and marks the span as laid out. getAscent and getWidth warn if they are read before
 * that happens.
 */
package app.text.span

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import oms.mmc.util.LogUtil
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
    private var width = 0
    private var ascent = 0
    /**
     * Because this is lateinit, getFontMetrics throws UninitializedPropertyAccessException if it
     * is called before getSize.
     */
    private lateinit var fontMetrics: Paint.FontMetricsInt
    private var isLaidOut = false

    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }

    fun getAscent(): Int {
        if (!isLaidOut) {
            LogUtil.warn("PlaceholderSpan is not laid out yet.")
        }
        return ascent
    }

    fun getWidth(): Int {
        if (!isLaidOut) {
            LogUtil.warn("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // nothing
    }

    @SuppressLint("DocumentExceptions")
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        isLaidOut = true

        val textSize = paint.textSize

        fontMetrics = paint.fontMetricsInt
        // Only logs; measuring continues with these metrics.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            LogUtil.error("Invalid fontMetrics: line height can not be negative.")
        }

        // Both values are always 0, so getSize returns a width of 0.
        width = ceil(0f).toInt()
        ascent = ceil(0f).toInt()

        fontMetricsInt?.apply {
            ascent = fontMetrics.ascent
            descent = fontMetrics.descent
            leading = fontMetrics.leading
            // Inside apply, ascent is the FontMetricsInt field, while getAscent() is the span's
            // own value, here 0; so only a positive font ascent is clamped, to 0.
            if (ascent > -getAscent()) {
                ascent = - getAscent()
            }
            // top and bottom widen so they cover the possibly clamped ascent and the descent.
            top = min(fontMetrics.top, ascent)
            bottom = max(fontMetrics.bottom, descent)
        }
        return getWidth()
    }
}
