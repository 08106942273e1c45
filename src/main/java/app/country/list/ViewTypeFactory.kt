package app.country.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Flat list adapter over list: one row kind, created and bound by the subclass. */
abstract class ViewTypeFactory<T>(private val list: List<T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onCreateItemHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindItem(viewHolder: RecyclerView.ViewHolder, item: T?)

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = onCreateItemHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindItem(holder, list?.get(position))
}
