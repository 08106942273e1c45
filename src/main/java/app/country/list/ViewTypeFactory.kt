/*
 * Maps list positions straight to the subclass's item methods under a single view type. The same
 * two methods also back create and bind, so one subclass serves as both an adapter and an
 * ItemBinder.
 */
package app.country.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity

/**
 * Flat list adapter over list: one row kind, created and bound by the subclass. As an ItemBinder it
 * also serves as a header or footer row kind of CountryListAdapter.
 */
abstract class ViewTypeFactory<T>(private val list: List<T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemBinder {

    /**
     * Null unless a user of the binder sets it.
     */
    override var resultHandler: Activity? = null

    abstract fun onCreateItemHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindItem(viewHolder: RecyclerView.ViewHolder, item: T?)

    /**
     * A null list counts as empty, so onBindViewHolder never reads it.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun create(parent: ViewGroup) = onCreateItemHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: RecyclerView.ViewHolder, data: Any?) = onBindItem(holder, data as T?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = onCreateItemHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindItem(holder, list?.get(position))
}
