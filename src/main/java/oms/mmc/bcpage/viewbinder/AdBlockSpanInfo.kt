/*
 * An ItemDecoration that derives each entry's offsets from its adapter position and
 * state.itemCount alone. It therefore keeps no per-item state and recomputes offsets on every
 * layout. The two linear type strings select the linear rules; any other value, including the null
 * from the grid constructor, uses the grid rules.
 */
package oms.mmc.bcpage.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of an ad block's entries (px): a grid of spanCount columns with spacing between cells,
 * or a linear list ("linear_vertical_type" / "linear_horizontal_type") with spacing between
 * entries; the block's bottom margin goes under its last row (under every entry of a horizontal
 * list).
 */
class AdBlockSpanInfo private constructor(
    private val bottom: Int, private val spanCount: Int, private val spacing: Int, private val type: String?
) : RecyclerView.ItemDecoration() {

    constructor(bottom: Int, spanCount: Int, spacing: Int) : this(bottom, spanCount, spacing, null)

    constructor(bottom: Int, spacing: Int, type: String) : this(bottom, 1, spacing, type)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed, or not yet bound, has no adapter position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        when (type) {
            "linear_horizontal_type" -> {
                outRect.left = if (position > 0) spacing else 0
                outRect.bottom = bottom
            }
            "linear_vertical_type" -> {
                outRect.top = if (position > 0) spacing else 0
                outRect.bottom = if (position == count - 1) bottom else 0
            }
            else -> {
                val column = position % spanCount
                // Splitting spacing this way gives every cell the same total inset, while facing
                // sides of neighbouring cells add up to spacing and the outer edges get 0. With
                // spanCount 3 and spacing 12, (left, right) is (0, 8), (4, 4), (8, 0). spanCount
                // must be at least 1.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                outRect.top = if (position >= spanCount) spacing else 0
                // This is the index where the last row starts. With count 7 and spanCount 3 it is
                // 6/3*3 = 6, so only position 6 gets bottom; with count 6 it is 3, so positions 3
                // to 5 do.
                val lastRowStart = (count - 1) / spanCount * spanCount
                outRect.bottom = if (position >= lastRowStart) bottom else 0
            }
        }
    }
}
