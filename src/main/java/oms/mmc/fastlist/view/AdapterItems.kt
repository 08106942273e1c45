/*
 * Replaces the whole list and redraws every row without diffing; lint's warning about that full
 * refresh is suppressed.
 */
package oms.mmc.fastlist.view

import android.annotation.SuppressLint
import com.drakeet.multitype.MultiTypeAdapter

/** Shows items in the adapter. */
@SuppressLint("NotifyDataSetChanged")
fun MultiTypeAdapter.updateItems(items: List<Any>) {
    this.items = items
    notifyDataSetChanged()
}
