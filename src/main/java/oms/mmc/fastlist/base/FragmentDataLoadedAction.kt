/*
 * Loader callback that passes a loaded page's data and page number to the fragment's list view,
 * and does nothing while that view is null.
 */
package oms.mmc.fastlist.base

internal class FragmentDataLoadedAction(private val fragment: BaseFastListFragment) :
    (List<Any>?, Int) -> Unit {
    override operator fun invoke(data: List<Any>?, currentPage: Int) {
        fragment.vFastListView?.onDataLoaded(currentPage, data)
    }
}
