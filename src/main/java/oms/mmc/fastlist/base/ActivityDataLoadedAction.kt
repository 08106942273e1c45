/*
 * Loader callback that passes a loaded page's data and page number to the activity's list view,
 * and does nothing while that view is null.
 */
package oms.mmc.fastlist.base

internal class ActivityDataLoadedAction(private val activity: BaseFastListActivity) :
    (List<Any>?, Int) -> Unit {
    override operator fun invoke(data: List<Any>?, currentPage: Int) {
        activity.vFastListView?.onDataLoaded(currentPage, data)
    }
}
