/*
 * Replaces the fragment list view's items with the given list, hands them to the adapter and
 * redraws all rows; it does nothing without a list view.
 */
package oms.mmc.fastlist.base

internal class FragmentItemsLoadedAction(private val fragment: BaseFastListFragment) :
    (List<Any>) -> Unit {
    override operator fun invoke(list: List<Any>) {
        fragment.vFastListView?.run {
            // Clearing first makes the new list replace the old items rather than append to them.
            items.clear()
            items.addAll(list)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
