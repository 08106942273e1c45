/*
 * A fun interface, so a Kotlin lambda can stand for it.
 */
package fastlistener

import app.refresh.listener.RefreshKernel

/** Told of an event on a fast list's item: the list's refresh kernel and the item's position. */
fun interface ItemEventListener {
    fun onItemEvent(page: RefreshKernel, index: Int)
}
