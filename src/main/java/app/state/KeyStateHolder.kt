/*
 * Holds d0_2 containers of entries and entry predicates; reset hands EntryCallback.INSTANCE to
 * pendingKeys only.
 */
package app.state

import androidx.collection.d0_2
import entry.Entry
import entry.EntryCallback

class KeyStateHolder {
    val pendingKeys = d0_2<Entry>(null)
    val pendingFlags = d0_2<(Entry) -> Boolean>(null)

    fun reset() {
        pendingKeys.g(EntryCallback.INSTANCE)
    }
}
