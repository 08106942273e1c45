/*
 * Collects the settings a list screen is built from, each with a default: a linear layout manager,
 * refresh on, load more off, and empty SimpleComponent header and footer. Callers overwrite the
 * fields before the config is applied. The aliases near the end store nothing of their own except
 * where they declare a plain value.
 */
package settings

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ItemRegister
import callback.LoadDataListener
import fastlistener.ItemEventListener
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import oms.mmc.fastlist.R

/** What FastListView.applyConfig sets up: layout, top bar, list, refresh and status layouts. */
class FastListConfig(context: Context?) {
    var layoutRes: Int = R.layout.fast_list_view
    var hideTopBar = false
    var topBarVisible = true
    var boldTitle = false
    var itemRegister: ItemRegister? = null
    var overScrollMode: Int? = null
    var itemAnimationEnabled = true
    /**
     * A new manager is created per config, which matters because one LayoutManager cannot be
     * attached to two RecyclerViews at once.
     */
    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
    var cacheTimeout = 0
    var refreshEnabled = true
    var refreshHeader: RefreshHeader = object : SimpleComponent(context, null, 0), RefreshHeader {}
    var loadMoreEnabled = false
    /** Takes the "no more data" state (SmartRefreshLayout refuses a footer that does not), showing nothing. */
    var refreshFooter: RefreshFooter = object : SimpleComponent(context, null, 0), RefreshFooter {
        override fun setNoMoreData(noMoreData: Boolean) = true
    }
    var loadDataListener: LoadDataListener? = null
    /**
     * Zero is never a valid Android resource id, so these three stay unset until a layout is
     * assigned.
     */
    var emptyStatusRes = 0
    var errorStatusRes = 0
    var loadingStatusRes = 0

    /** The names the ad list dialog (BCListDialog) sets these under. */
    var enableRefresh by ::refreshEnabled
    /**
     * Like enableRefresh, these delegate to the referenced property, so both names read and write
     * the same stored value.
     */
    var enableLoadMore by ::loadMoreEnabled
    var itemRegisterCallback by ::itemRegister
    var enableEmptyView = true
    var layoutType = 0
    var itemEventListener: ItemEventListener? = null
}
