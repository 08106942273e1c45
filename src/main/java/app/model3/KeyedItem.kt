/*
 * Read-only contract for an item with a key, a title, counts and a list.
 */
package app.model3

interface KeyedItem {
    val count: Int

    val isActive: Boolean

    val size: Int

    val title: String

    val items: ArrayList<Any>

    val key: Int
}
