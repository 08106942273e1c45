/*
 * Asks the activity's list view, if there is one, to start loading.
 */
package oms.mmc.fastlist.base

internal class ActivityStartLoadAction(private val activity: BaseFastListActivity) : () -> Unit {
    override operator fun invoke() {
        activity.vFastListView?.startLoad()
    }
}
