/*
 * Reports a load failure to the fragment's list view, if there is one.
 */
package oms.mmc.fastlist.base

internal class FragmentLoadFailedAction(private val fragment: BaseFastListFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.vFastListView?.onLoadFailed()
    }
}
