package app.event.callback

import app.refresh.listener.RefreshKernel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import oms.mmc.fast.vm.BaseViewModel

/**
 * Subclasses decide how a RefreshKernel is handled. callback may stay null.
 */
abstract class EventHandler : BaseViewModel() {
    abstract fun dispatch(refreshKernel: RefreshKernel)

    /** Where a loaded page goes: its data and the page size (a shorter page ends the list). */
    var callback: ((List<Any>?, Int) -> Unit)? = null

    /**
     * Loads one page (from 1) of the fast list shown in refreshLayout and answers through callback;
     * by default the layout goes to dispatch as a RefreshKernel.
     */
    open fun onLoadData(refreshLayout: SmartRefreshLayout, page: Int) {
        dispatch(object : RefreshKernel {
            override fun getRefreshLayout() = refreshLayout
            override fun getLayout() = refreshLayout
            override fun getState(): RefreshState = refreshLayout.state
        })
    }
}
