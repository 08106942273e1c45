/*
 * Changes the paint in the same way in updateDrawState and updateMeasureState, so measured widths
 * match what is drawn.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TextStretchSpan(
    private val amount: Float,
    private val mode: Int,
) : MetricAffectingSpan() {
    // mode 为 0 时设置字间距，否则叠加倾斜
    override fun updateDrawState(paint: TextPaint) {
        when (mode) {
            // Letter spacing replaces the paint's value, while any mode other than 0 adds to the
            // existing skew, so nested spans add up their skew.
            0 -> paint.letterSpacing = amount
            else -> paint.textSkewX += amount
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        when (mode) {
            0 -> paint.letterSpacing = amount
            else -> paint.textSkewX += amount
        }
    }
}
