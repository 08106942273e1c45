/*
 * Tab callback with an empty default handler and a default hash that ignores status.
 */
package app.adapter

import com.google.android.material.tabs.TabLayout

interface TabCallback<T> {

    fun onTabSelectionChanged(tab: TabLayout.Tab, isSelected: Boolean) {}

    fun hashString(status: Int, data: T?): String {
        // Null data hashes to "0".
        return (data?.hashCode() ?: 0).toString()
    }
}
