/*
 * Resizes each line's font ascent and descent toward a target height, with optional trimming above
 * the first line and below the last. The first call with non-empty metrics computes the adjusted
 * values and caches them in fields. Later lines reuse those values, so one instance assumes the
 * same font metrics on every line.
 */
package app.text.span

import android.graphics.Paint
import android.text.style.LineHeightSpan
import oms.mmc.util.LogUtil
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 按目标行高调整首行、末行及其他行的 ascent 与 descent
 */
class CustomLineHeightSpan(
    private val targetHeight: Float,
    private val lastLineIndex: Int,
    private val trimTop: Boolean,
    private val trimBottom: Boolean,
    private val topRatio: Float,
    private val mode: Int,
) : LineHeightSpan {
    /**
     * Difference between the font's values and the chosen values at the first line's top and the
     * last line's bottom, positive when the chosen edge lies further out; only the stretch branch
     * sets a nonzero value.
     */
    var ascentShift = 0
    var descentShift = 0

    /**
     * Only warns: an out-of-range topRatio is still used as given.
     */
    init {
        if (topRatio !in 0f..1f && topRatio != -1f) {
            LogUtil.warn("topRatio should be in [0..1] range or -1")
        }
    }

    /**
     * Int.MIN_VALUE means not yet computed; chooseHeight fills these on its first effective call
     * and reuses them for as long as chosenAscent is set.
     */
    private var originalAscent = Int.MIN_VALUE
    private var originalDescent = Int.MIN_VALUE
    private var chosenAscent = Int.MIN_VALUE
    private var chosenDescent = Int.MIN_VALUE

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        metrics: Paint.FontMetricsInt,
    ) {
        // check if it is a non-empty line
        if (metrics.descent - metrics.ascent <= 0) return

        // isLastLine compares the line's end offset with lastLineIndex, so it matches only when
        // lastLineIndex holds the text offset where the last line ends.
        val isFirstLine = start == 0
        val isLastLine = end == lastLineIndex
        val isTrimEnabled = trimTop && trimBottom

        // A single line trimmed on both sides keeps the font metrics unchanged, except in
        // MODE_MIN.
        if (isFirstLine && isLastLine && isTrimEnabled && mode != MODE_MIN) {
            return
        }

        if (chosenAscent == Int.MIN_VALUE) {
            val targetLineHeight = ceil(targetHeight).toInt()
            val fontHeight = metrics.descent - metrics.ascent
            val heightDiff = targetLineHeight - fontHeight

            // MODE_SQUEEZE keeps the font metrics whenever the target is not taller, including an
            // exact match.
            if (mode == MODE_SQUEEZE && heightDiff <= 0) {
                chosenAscent = metrics.ascent
                chosenDescent = metrics.descent
                originalAscent = chosenAscent
                originalDescent = chosenDescent
                ascentShift = 0
                descentShift = 0
            } else {
                // With topRatio -1, the split follows the font's own share of ascent in its
                // height.
                val ratio = when {
                    topRatio != -1f -> topRatio
                    else -> abs(metrics.ascent.toFloat()) / (metrics.descent - metrics.ascent)
                }
                val topHeightDiff = when {
                    heightDiff <= 0 -> ceil(heightDiff * ratio)
                    else -> ceil(heightDiff * (1f - ratio))
                }.toInt()

                // Example: target 40, ascent -40 and descent 10 give heightDiff -10 and ratio 0.8,
                // so topHeightDiff is ceil(-8) = -8, originalDescent is 2 and originalAscent is
                // -38, which spans 40.
                originalDescent = topHeightDiff + metrics.descent
                originalAscent = originalDescent - targetLineHeight

                if (mode == MODE_STRETCH || heightDiff >= 0) {
                    chosenAscent = if (trimTop) metrics.ascent else originalAscent
                    chosenDescent = if (trimBottom) metrics.descent else originalDescent
                    ascentShift = metrics.ascent - chosenAscent
                    descentShift = chosenDescent - metrics.descent
                } else if (mode == MODE_MIN) {
                    // In the example above, trimTop keeps max(-40, -38) = -38, and without trimTop
                    // the font's -40 is kept.
                    chosenAscent = if (trimTop) {
                        max(metrics.ascent, originalAscent)
                    } else {
                        min(metrics.ascent, originalAscent)
                    }
                    chosenDescent = if (trimBottom) {
                        min(metrics.descent, originalDescent)
                    } else {
                        max(metrics.descent, originalDescent)
                    }
                    ascentShift = 0
                    descentShift = 0
                }
            }
        }

        // Inner line edges always use the full-height original values, so trimming reaches only
        // the outer edges of the text.
        metrics.ascent = if (isFirstLine) chosenAscent else originalAscent
        metrics.descent = if (isLastLine) chosenDescent else originalDescent
    }

    companion object {
        /**
         * 更改行高，压缩/拉伸行的大小，以满足所需的高度，与实际字体大小无关。
         */
        const val MODE_STRETCH = 0

        /**
         * 所需高度不大于字体高度时保持字体原有行高，否则拉伸到所需高度。
         */
        const val MODE_SQUEEZE = 1

        /**
         * 所需高度小于字体高度时，首行/末行按 trim 设置在字体值与调整值之间取舍。
         */
        const val MODE_MIN = 2
    }
}
