/*
 * MultiType adapter whose setData swaps the item list and redraws all rows.
 */
package app.tabs2

import com.drakeet.multitype.MultiTypeAdapter

/**
 * 标记类：BindingItemBinder 据此为条目设置点击处理
 * */
class MarkerItemBinder: MultiTypeAdapter() {
    fun setData(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }
}
