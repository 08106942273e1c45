/*
 * A leading margin of zero width that serves only as a drawing hook: on an ellipsized last line,
 * it shifts the canvas horizontally by the offsets from EllipsisOffsets.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * 最后一行有省略时，按省略偏移量平移画布
 */
class EllipsisIndentSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        val isLastLine = line == layout.lineCount - 1
        if (!isLastLine) return
        val hasEllipsis = layout.getEllipsisCount(line) > 0
        if (!hasEllipsis) return
        // One offset returns 0 unless the line is LTR and the other returns 0 unless it is RTL, so
        // at most one is nonzero and the sum selects it.
        val offset = EllipsisOffsets.startEllipsisOffset(layout, line, p) +
                EllipsisOffsets.endEllipsisOffset(layout, line, p)
        // Lines that need no shift leave the canvas untouched.
        if (offset == 0f) return
        c!!.translate(offset, 0f)
    }
}
