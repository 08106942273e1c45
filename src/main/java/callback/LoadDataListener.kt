/*
 * Page loading can be passed as a lambda, given the refresh layout and the page number.
 */
package callback

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Loads one page (numbered from 1) of a list. */
fun interface LoadDataListener {
    fun load(refreshLayout: SmartRefreshLayout, page: Int)
}
