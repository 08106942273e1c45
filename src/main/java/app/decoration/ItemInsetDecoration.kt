/*
 * Gives every row the side padding, puts top padding above the first row and bottom padding below
 * the last, and leaves dividerHeight below every other row. onDraw fills each visible child's
 * bounds with backgroundPaint, then paints the reserved gap under each row but the last with
 * borderPaint. Both methods must agree on which row is last.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表内边距 + 分割线：左右内边距给每个条目，上内边距给第一个、下内边距给最后一个，
 * 条目之间留 dividerHeight。backgroundPaint 画在条目后面，borderPaint 画出分割线（两端缩进
 * dividerInsetStart / dividerInsetEnd）。
 */
class ItemInsetDecoration : RecyclerView.ItemDecoration() {
    val contentPadding = Rect()
    var dividerInsetStart = 0
    var dividerInsetEnd = 0
    var dividerHeight = 0
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With an empty or missing adapter, last is -1 and no position matches it; with 5 items,
        // last is 4, and that row gets contentPadding.bottom instead of a divider gap.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = contentPadding.left
        outRect.right = contentPadding.right
        outRect.top = if (position == 0) contentPadding.top else 0
        outRect.bottom = if (position == last) contentPadding.bottom else dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), backgroundPaint)
            // The strip runs from child.bottom down dividerHeight pixels, which is exactly the
            // offset getItemOffsets reserved below that row.
            if (dividerHeight > 0 && parent.getChildAdapterPosition(child) < (parent.adapter?.itemCount ?: 0) - 1) {
                val top = child.bottom.toFloat()
                c.drawRect((child.left + dividerInsetStart).toFloat(), top,
                    (child.right - dividerInsetEnd).toFloat(), top + dividerHeight, borderPaint)
            }
        }
    }
}
