/*
 * RecyclerView asks getItemOffsets for each item's insets; only right and bottom are set, and left
 * and top stay 0.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around wrapped items (e.g. a flexbox of tags): horizontalSpacing after each item,
 * verticalSpacing below each item, bottomSpacing below the last one.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    var verticalSpacing = 0
    var bottomSpacing = 0
    var horizontalSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed, or not yet bound, has no adapter position and gets no spacing.
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter, last is -1, which no position matches. For example, with 5 items
        // position 4 gets bottomSpacing and positions 0 to 3 get verticalSpacing.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.right = horizontalSpacing
        outRect.bottom = if (position == last) bottomSpacing else verticalSpacing
    }
}
