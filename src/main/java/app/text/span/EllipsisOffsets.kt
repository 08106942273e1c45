/*
 * Computes the horizontal shift an ellipsized line needs when it overflows the layout.
 * startEllipsisOffset covers LTR lines whose left edge is negative, and endEllipsisOffset covers
 * RTL lines whose right edge passes the layout width. Each returns 0 when the line has no ellipsis
 * or fails its direction or overflow test. Centered paragraphs use half of the remaining-width
 * term.
 */
package app.text.span

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

object EllipsisOffsets {

    /**
     * LTR 段落中行左边界为负时，省略行需要的水平偏移
     *
     * @see EllipsisIndentSpan
     */
    fun startEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(line)
        val hasEllipsis = layout.getEllipsisCount(line) > 0
        if (!hasEllipsis) return 0f
        val isLTR = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
        if (!isLTR) return 0f
        val lineLeftForBigLine = lineLeft < 0f
        if (!lineLeftForBigLine) return 0f
        // offset is the distance from the line's left edge to the ellipsis start, plus the
        // ellipsis glyph's width as measured by the given paint.
        val offset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line)) -
                lineLeft + paint.measureText("\u2026")
        return when (layout.getParagraphAlignment(line)) {
            // abs(lineLeft) first undoes the negative left edge, then the remaining width is added
            // in full, or halved for centering.
            Layout.Alignment.ALIGN_CENTER -> abs(lineLeft) + (layout.width - offset) / 2.0f
            else -> abs(lineLeft) + (layout.width - offset)
        }
    }

    /**
     * RTL 段落中行右边界超出布局宽度时，省略行需要的水平偏移
     *
     * @see EllipsisIndentSpan
     */
    fun endEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
        val hasEllipsis = layout.getEllipsisCount(line) > 0
        if (!hasEllipsis) return 0f
        val isRTL = layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT
        if (!isRTL) return 0f
        val lineRightForBigLine = layout.width < layout.getLineRight(line)
        if (!lineRightForBigLine) return 0f
        // The line start is added because getEllipsisStart is relative to the line, while
        // getPrimaryHorizontal takes an offset into the text.
        val offset = layout.getEllipsisStart(line) + layout.getLineStart(line)
        val primaryHorizontal = layout.getPrimaryHorizontal(offset)

        // 这里是超出文本宽度部分
        val beyondWidth = layout.getLineRight(line) - primaryHorizontal + paint.measureText(
            "\u2026"
        )

        return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            (layout.width - layout.getLineRight(line)).toFloat() - ((layout.width - beyondWidth) / 2.0f)
        } else {
            (layout.width - layout.getLineRight(line)).toFloat() - (layout.width - beyondWidth)
        }
    }
}
