/*
 * Asks the fragment's list view, if there is one, to start loading.
 */
package oms.mmc.fastlist.base

internal class FragmentStartLoadAction(private val fragment: BaseFastListFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.vFastListView?.startLoad()
    }
}
