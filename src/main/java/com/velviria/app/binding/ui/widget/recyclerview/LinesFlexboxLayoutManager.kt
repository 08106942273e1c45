package com.velviria.app.binding.ui.widget.recyclerview

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class LinesFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    // Maximum number of flex lines kept; values below 1 mean no limit.
    var maxLines: Int = 0

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        return super.getFlexLinesInternal().apply {
            if (maxLines in 1 until size)
                subList(maxLines, size).clear()
        }
    }
}
