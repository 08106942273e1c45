/*
 * Holds one flat list of rows in which a row with a title is a section header and every other row
 * carries an item. View types, holder creation, binding and clicks all read that list by position.
 * setList rebuilds it through Builder and refreshes the whole adapter, and the create and bind
 * aliases let another adapter reuse the two row kinds.
 */
package app.country.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Indexed list adapter: groups of rows, each under a title row. Subclasses create and bind the two
 * row kinds; a tap on a row goes to onItemClick.
 */
abstract class SpecialViewBinder<T : ItemData> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A title row has a non-null title and no item; an item row has a null title and may hold a
     * null item.
     */
    private class Row(val title: String?, val item: ItemData?)

    private val rows = ArrayList<Row>()

    var onItemClick: ((T) -> Unit)? = null

    /**
     * Builder is inner and writes this adapter's rows. addGroup called outside setList changes the
     * list with no refresh until notifyChanged is called.
     */
    val builder = Builder()

    inner class Builder {
        /** Adds a title row, then one row per item. */
        fun addGroup(title: String, items: List<T?>) {
            rows.add(Row(title, null))
            items.forEach { rows.add(Row(null, it)) }
        }

        fun notifyChanged() = notifyDataSetChanged()
    }

    /** Replaces all groups with the ones block adds. */
    fun setList(block: Builder.() -> Unit) {
        rows.clear()
        builder.block()
        builder.notifyChanged()
    }

    abstract fun onCreateCountryHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindCountry(viewHolder: RecyclerView.ViewHolder, item: T?)
    abstract fun onCreateTitleHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindTitle(viewHolder: RecyclerView.ViewHolder, title: String?)

    /** The names CountryListAdapter calls the four row methods by. */
    fun createHeader(parent: ViewGroup) = onCreateTitleHolder(parent)
    fun bindHeader(viewHolder: RecyclerView.ViewHolder, title: String?) = onBindTitle(viewHolder, title)
    fun createSpecial(parent: ViewGroup) = onCreateCountryHolder(parent)
    fun bindSpecial(viewHolder: RecyclerView.ViewHolder, item: T?) = onBindCountry(viewHolder, item)

    override fun getItemCount(): Int = rows.size

    /**
     * For example, addGroup("A", listOf(x, y)) gives rows [A, x, y] with view types 1, 2, 2.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].title != null) TYPE_TITLE else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) return onCreateTitleHolder(parent)
        val holder = onCreateCountryHolder(parent)
        holder.itemView.setOnClickListener {
            // The position is read at tap time because the holder may have moved since it was
            // created. NO_POSITION, as during a removal, means the tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // A null item, or no onItemClick set, also ignores the tap. The cast holds because
            // addGroup only accepts T.
            @Suppress("UNCHECKED_CAST")
            (rows[position].item as T?)?.let { onItemClick?.invoke(it) }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (row.title != null) onBindTitle(holder, row.title) else onBindCountry(holder, row.item as T?)
    }

    private companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
    }
}
