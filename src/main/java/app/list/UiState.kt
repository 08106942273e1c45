/*
 * Extends MultiTypeAdapter with setData, which swaps in the whole list and redraws every row.
 * DiffCallback counts two items as the same item with unchanged content exactly when equals holds,
 * so any differing field shows as a removal plus an insertion, not an update.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter

/**
 * MultiTypeAdapter whose list is replaced as a whole by setData. DiffCallback compares an old and
 * a new list item by item with equals.
 */
open class UiState<T> : MultiTypeAdapter() {

    fun setData(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    class DiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
