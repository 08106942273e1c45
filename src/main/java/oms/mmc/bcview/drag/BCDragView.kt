/*
 * A frame layout that holds the data for drag ads. list keeps the ads as received, and dataList
 * holds a separate copy made from them.
 */
package oms.mmc.bcview.drag

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import config.BCDragConfig
import oms.mmc.repository.dto.model.BCData

open class BCDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        @JvmField
        val DEFAULT_MARGIN: Int = 0
    }

    var config:BCDragConfig?
        get() = null
        set(value) {}
    var list:List<BCData>?=null
    /**
     * Filled as a mutable copy of list, so changes to it do not touch list.
     */
    var dataList:List<BCData>?=null

    final override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return super.generateLayoutParams(attrs)
    }
}
