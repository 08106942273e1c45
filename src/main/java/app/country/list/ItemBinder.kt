/*
 * Lets CountryListAdapter handle extra row kinds the same way. create builds a holder for a
 * parent, and bind fills it with untyped data that the implementer casts; ViewTypeFactory is one
 * implementation.
 */
package app.country.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity

/**
 * A header or footer row kind of CountryListAdapter: creates and binds its rows. A tap on one of
 * its rows returns the row's country to resultHandler, when set.
 */
interface ItemBinder {
    val resultHandler: Activity?
    fun create(parent: ViewGroup): RecyclerView.ViewHolder
    fun bind(holder: RecyclerView.ViewHolder, data: Any?)
}
