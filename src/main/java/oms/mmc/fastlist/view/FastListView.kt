/*
 * Shows a paged list with a top bar, pull-to-refresh, load-more and a status overlay. applyConfig
 * must run first: it inflates the layout, finds the four child views and stores the config whose
 * loadDataListener fetches pages. startLoad and loadMore set the page counter and ask the listener
 * for data. The caller answers through onDataLoaded or onLoadFailed, which update items, the
 * adapter, the footer and the status view, and step the page back when a later page fails or comes
 * back empty.
 */
package oms.mmc.fastlist.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.view.LoadingTimer
import oms.mmc.fastlist.R
import com.drakeet.multitype.MultiTypeAdapter
import settings.FastListConfig

open class FastListView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    var vTopBarView: TopBarView? = null
    var vRecyclerView: RecyclerView? = null
    var vSmartRefresh: SmartRefreshLayout? = null
    var vStatusView: StatusView? = null
    var adapter = MultiTypeAdapter()

    var items: MutableList<Any> = ArrayList()

    /**
     * Set only when a non-empty first page arrives; while it is still 0 the elapsed time exceeds
     * any Int timeout, so the first staleness check reloads.
     */
    private var lastLoadTime: Long = 0
    private var cacheTimeout = 0
    private var page = 1
    private var noMoreData = false

    var config: FastListConfig? = null

    private var countDownTimer: LoadingTimer? = null

    fun onDataLoaded(pageSize: Int, items: List<Any>?) {
        vSmartRefresh?.finishRefresh(true)
        if (!items.isNullOrEmpty()) {
            if (page == 1) {
                this@FastListView.items.clear()
                this@FastListView.items.addAll(items)
                adapter.updateItems(items)
                lastLoadTime = System.currentTimeMillis()
                vStatusView?.applyStatus(StatusView.CONTENT)
            } else {
                this@FastListView.items.addAll(items)
                // The adapter receives a separate copy of the combined list, not the items list
                // itself.
                val list = ArrayList<Any>()
                list.addAll(this@FastListView.items)
                adapter.updateItems(list)
            }

            // A non-positive pageSize leaves the flag as it was; e.g. pageSize 20 with 12 items
            // sets noMoreData and the footer shows its no-more-data state.
            if (pageSize > 0) {
                noMoreData = items.size < pageSize
            }
            if (!noMoreData) {
                vSmartRefresh?.setNoMoreData(false)
                vSmartRefresh?.finishLoadMore(true)
            } else {
                vSmartRefresh?.finishLoadMoreWithNoMoreData()
            }
        } else {
            // An empty first page clears old rows and shows the empty status, whose button
            // restarts from page 1.
            if (page == 1) {
                if (this@FastListView.items.isNotEmpty()) {
                    this@FastListView.items.clear()
                    adapter.updateItems(emptyList())
                }

                vStatusView?.applyStatus(
                    StatusView.EMPTY,
                    config?.emptyStatusRes ?: 0
                ) { startLoad() }
            } else {
                // page was raised in loadMore before the request, so an empty later page steps it
                // back to the last page that had data.
                page--
                vSmartRefresh?.finishLoadMoreWithNoMoreData()
            }
        }
        countDownTimer?.cancel()
    }

    fun onLoadFailed() {
        vSmartRefresh?.finishRefresh(true)
        if (page == 1) {
            // When rows are already shown, a failed refresh keeps them and shows no error overlay.
            if (items.isEmpty()) {
                vStatusView?.applyStatus(
                    StatusView.ERROR,
                    config?.errorStatusRes ?: 0
                ) { startLoad() }
            }
        } else {
            // Steps back so the next load-more asks for the same page again.
            page--
            vSmartRefresh?.finishLoadMore(false)
        }
        countDownTimer?.cancel()
    }

    fun applyConfig(config: FastListConfig) {
        LayoutInflater.from(context).inflate(config.layoutRes, this@FastListView, true)
        vTopBarView = findViewById<TopBarView?>(R.id.vTopBarView)
        vRecyclerView = findViewById<RecyclerView?>(R.id.vRecyclerView)
        vSmartRefresh = findViewById<SmartRefreshLayout?>(R.id.vSmartRefresh)
        vStatusView = findViewById<StatusView?>(R.id.vStatusView)
        // If any of the four views is missing, config is not stored, so later loads never reach
        // the loadDataListener.
        if (vTopBarView == null || vRecyclerView == null || vSmartRefresh == null || vStatusView == null) return
        this@FastListView.config = config
        // The top bar is hidden when either hideTopBar is set or topBarVisible is false.
        vTopBarView?.visibility = if (config.hideTopBar) GONE else VISIBLE
        if (!config.topBarVisible) {
            vTopBarView?.visibility = GONE
        }
        if (config.boldTitle) {
            vTopBarView?.titleView?.apply {
                if (typeface.style != Typeface.BOLD) {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    invalidate()
                }
            }
        }

        config.itemRegister?.register(adapter)
        config.overScrollMode?.toInt()
            ?.let { vRecyclerView?.overScrollMode = it }
        // Zero durations make list updates appear at once, and change animations are turned off
        // for a SimpleItemAnimator.
        if (!config.itemAnimationEnabled) {
            vRecyclerView?.apply {
                itemAnimator?.addDuration = 0L
                itemAnimator?.changeDuration = 0L
                itemAnimator?.moveDuration = 0L
                itemAnimator?.removeDuration = 0L
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
        vRecyclerView?.adapter = adapter
        vRecyclerView?.layoutManager = config.layoutManager
        cacheTimeout = config.cacheTimeout
        vSmartRefresh?.setEnableRefresh(config.refreshEnabled)
        if (config.refreshEnabled) {
            vSmartRefresh?.setRefreshHeader(config.refreshHeader)
            vSmartRefresh?.setOnRefreshListener { startLoad() }
        }
        val loadMoreEnabled = config.loadMoreEnabled
        vSmartRefresh?.setEnableLoadMore(loadMoreEnabled)
        if (config.loadMoreEnabled) {
            vSmartRefresh?.setRefreshFooter(config.refreshFooter)
            vSmartRefresh?.setOnLoadMoreListener { loadMore() }
        }
    }

    fun startLoad() {
        val refreshLayout = vSmartRefresh ?: return
        // A refresh resets paging; the timer started after the request is cancelled by
        // onDataLoaded or onLoadFailed.
        page = 1
        noMoreData = false
        config?.loadDataListener?.load(refreshLayout, page)
        // 加载计时，加载结束时取消
        countDownTimer = LoadingTimer(this).apply {
            start()
        }
    }

    fun loadMore() {
        val refreshLayout = vSmartRefresh ?: return
        if (!noMoreData) {
            page++
            config?.loadDataListener?.load(refreshLayout, page)
        }
    }

    fun reloadOnResume() {
        // Shows the loading status first; when the data is still fresh no reload runs and only the
        // refresh header is closed.
        vStatusView?.applyStatus(StatusView.LOADING, config?.loadingStatusRes ?: 0)
        refreshIfStale(this@FastListView)
    }

    companion object {
        fun refreshIfStale(view: FastListView) {
            if (System.currentTimeMillis() - view.lastLoadTime > view.cacheTimeout) {
                view.startLoad()
            } else {
                // SmartRefreshLayout's finishRefresh(delay, success, noMoreData) closes the header
                // after 1200 ms, marked as a success.
                view.vSmartRefresh?.finishRefresh(1200, true, false)
            }
        }
    }
}
