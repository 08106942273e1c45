/*
 * Sets item offsets for grid and linear lists. Grids split horizontalSpace across their columns
 * and put verticalSpace above every row but the first. Linear lists get a gap after every item but
 * the last. onDraw paints only in vertical non-grid lists, filling the dividerHeight strip under
 * each visible child with dividerPaint.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 条目间距：网格按列均分 horizontalSpace、行间留 verticalSpace；线性列表条目间留 dividerHeight，
 * 并用 dividerPaint 画出这段间隔。
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var horizontalSpace = 0
    var verticalSpace = 0
    var dividerHeight = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must be tested first
        // or grids would fall into the linear one.
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                // Each column takes left = column*space/spanCount and right =
                // space-(column+1)*space/spanCount, so neighbouring gaps add up to
                // horizontalSpace. With 3 spans and 30 px, columns 0, 1 and 2 get 0/20, 10/10 and
                // 20/0.
                outRect.left = column * horizontalSpace / spanCount
                outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
                if (lm.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = verticalSpace
            }
            is LinearLayoutManager -> if (position < count - 1) {
                if (lm.orientation == RecyclerView.VERTICAL) outRect.bottom = dividerHeight
                else outRect.right = horizontalSpace
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (lm is GridLayoutManager || lm.orientation != RecyclerView.VERTICAL || dividerHeight <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), bottom, child.right.toFloat(), bottom + dividerHeight, dividerPaint)
        }
    }
}
