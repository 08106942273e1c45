package com.sj.heartlandx.ui.vm

import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.consumer.awaitBaseData
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.bean.MineTabResourceData
import com.sj.heartlandx.service.manage.ServiceLoginManage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import login.session.LoginSession
import state.LoginState

class MineVm : LoadingViewModel() {

    /**
     * Initial value is read once, at construction.
     */
    val loginState = MutableStateFlow(
        LoginState(
            LoginSession.getInstance().userInfo,
            ServiceLoginManage.hasChaozhiVip()
        )
    )
    val vipItem = MutableStateFlow<CommonResourceData?>(null)
    var hy: CommonResourceData? = null
    val fwList = MutableStateFlow<List<CommonResourceData>>(emptyList())
    val gjList = MutableStateFlow<List<CommonResourceData>>(emptyList())

    /** The names the layout binds: header user, VIP card, service list, tool grid, page state. */
    val userVo get() = loginState
    val blockDataEntry get() = vipItem
    val blockDataTop get() = fwList
    val blockDataTop2 get() = gjList
    val introduction get() = state

    /** Stale until a load has brought the resource blocks, and once the VIP state differs from the card's. */
    fun needsRefresh() = hy == null || vipCardFor != ServiceLoginManage.hasDefaultVip()

    /** The VIP state the shown card was picked for. */
    private var vipCardFor: Boolean? = null

    /** Reloads the blocks; the login callers update loginState themselves. */
    fun refresh() = loadData()

    /** The status view's retry. */
    fun reload() = loadData()

    fun loadData() {
        doUIJob(CoroutineExceptionHandler { _, e ->
            defaultErrorConsumer().accept(e)
        }) {
            showLoading()
            // The fetch blocks its thread until the response arrives, so it runs on IO rather than
            // on the UI dispatcher.
            val deferred = async(Dispatchers.IO) {
                fetchMineTabResource()
            }
            val data: MineTabResourceData = deferred.awaitBaseData()
            hy = null
            hy = data.hy
            // A missing section or list yields an empty list, never null.
            fwList.value = data.fw?.list ?: emptyList()
            gjList.value = data.gj?.list ?: emptyList()

            // Must follow the hy assignment, since it picks its item from hy.
            updateVipItem()

            showRefreshSuccess()
        }
    }

    fun updateVipItem() {
        // Default-VIP holders get the "chaozhi" entry and others get "no_chaozhi"; the result is
        // null when hy or the tag is missing.
        val defVip = hy?.list?.firstOrNull { it.tag == "no_chaozhi" }
        val cz = hy?.list?.firstOrNull { it.tag == "chaozhi" }
        val isDefaultVip = ServiceLoginManage.hasDefaultVip()
        vipCardFor = isDefaultVip
        if (isDefaultVip) {
            vipItem.value = cz
        } else {
            vipItem.value = defVip
        }
    }

}
