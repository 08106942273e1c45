/*
 * Caches child views of one item by id in a SparseArray, so rebinding the same holder skips the
 * view tree search.
 */
package app.viewholder

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of an ad item view; getView finds a child by id once and keeps it. */
open class AdBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        var view = views.get(id)
        // An id with no matching child stores null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }
}
