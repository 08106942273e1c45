/*
 * Loads the user's buddy records from the order-record endpoint, marks entries that belong to the
 * logged-in user with the login avatar, and publishes them as letter-sorted groups. The login
 * broadcast flow in init forwards qualifying intents into eventChannel as they arrive. loadData
 * runs the HTTP request on the IO dispatcher, refills the shared buddies list, then calls
 * updateSections to rebuild the groups held by buddyListFlow's current state.
 */
package com.sj.heartlandx.ui.vm

import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import app.home.BuddiesGroup
import app.home.BuddiesState
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.compose.vm.ComposeViewModel
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.coroutine.flow.distinctBufferBy
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.BuddyDataWrapper
import com.sj.heartlandx.service.bean.MetaPageData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import login.session.LoginSession
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BuddiesVm : ComposeViewModel() {

    /**
     * The backing MutableStateFlow is not kept in any field, so the state object is never
     * replaced; updateSections changes what it shows by editing its groups list in place.
     */
    val buddyListFlow: StateFlow<BuddiesState> = MutableStateFlow(BuddiesState()).asStateFlow()

    /**
     * Holds the last loaded records followed by ServiceRecordManager.defaultBuddy; loadData clears
     * and refills it on each call.
     */
    val buddies = ArrayList<BuddyData>()


    init {
        viewModelScope.launch {
            // Intents pass the filter when their action differs from the login action, or when
            // they carry the login action with a login type of 1 or 2, before distinctBufferBy
            // keys them by action.
            FeatureCore.broadcastReceiverFlow(IntentFilter("mmc.talvavan.login.action"))
                .filter {
                    // Login broadcasts only pass for login type 1 or 2
                    it.action != "mmc.talvavan.login.action" ||
                        it.getIntExtra("talvavan_login_type", 0).let { type -> type == 1 || type == 2 }
                }
                .distinctBufferBy { it.action ?: "" }
                .collect { eventChannel.send(it) }
        }
    }

    fun loadData() {
        // Throwables that escape the job go to defaultErrorConsumer instead of crashing the scope.
        doUIJob(CoroutineExceptionHandler { _, throwable -> defaultErrorConsumer().accept(throwable) }) {
            showLoading()
            val userId = ServiceLoginManage.currentUserCenterId()
            val query = async(Dispatchers.IO) {
                try {
                    val params = HttpParams()
                    params.put("device_sn", AppInfo.getUniqueId2())
                    params.put("user_id", userId)
                    params.put("page", 1)
                    // Page 1 with a page size of 32767 asks for every record in one request.
                    params.put("per_page", 32767)
                    val headers = HttpHeaders()
                    headers.put(ApiRepository.commonHeaders())
                    headers.put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "GET", "/order_app/record_v2/list"))
                    val request = MMCHttp.get<MetaPageData<BuddyData>>(
                        ApiRepository.API_BASE_URL + "/order_app/record_v2/list"
                    )
                    IResult.Success(
                        suspendCancellableCoroutine<MetaPageData<BuddyData>> {
                            request.params(params)
                            request.headers(headers)
                            val req = request.converter(
                                GsonResponseConverter(object : TypeToken<MetaPageData<BuddyData>>() {}.type)
                            ).adapt()
                            // Cancelling the coroutine also cancels the underlying request.
                            it.invokeOnCancellation { req.cancel() }
                            val response = req.getCacheResponse()
                            // If the coroutine was cancelled while the response was pending, it
                            // returns without resuming, so a cancelled continuation is never
                            // resumed.
                            if (it.isCancelled || !it.isActive) return@suspendCancellableCoroutine
                            if (response.isSuccessful) {
                                it.resume(response.data)
                            } else {
                                // With no response body, the transport error is rethrown, or
                                // UnknownError when none was recorded; with a body, its parsed
                                // code and message become an HttpServerException, with a null
                                // message turned into an empty one.
                                if (response.response?.body == null) {
                                    it.resumeWithException(response.error ?: UnknownError())
                                } else {
                                    val apiError = HttpErrorUtil.getErrorInfo(response)
                                    it.resumeWithException(
                                        HttpServerException(
                                            apiError.code,
                                            apiError.msg.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val records = query.awaitData()
            buddies.clear()
            // A null record list adds nothing, leaving only the default buddy.
            buddies.addAll(records.list?.map { applyLoginAvatar(it) }.orEmpty())
            buddies.add(ServiceRecordManager.defaultBuddy)
            updateSections(buddies)
            showRefreshSuccess()    // ← 刷新成功
        }
    }

    companion object {
        // 登录账户是自己的情况下, 头像确保用登录头像覆盖
        fun applyLoginAvatar(data: BuddyData): BuddyData {
            if (!data.isSelf()) return data
            return data.copy(
                attributes = data.attributes?.copy(
                    profile = data.attributes?.profile?.copy(
                        LoginSession.getInstance().userInfo?.avatar
                    )
                )
            )
        }
    }

    /**
     * Self entries form a leading ★ group only when at least one exists. Others are keyed by
     * uppercase firstLetter, with null keyed as #, and sorted by key: letters b, A and null give
     * groups #, A, B, since # sorts before letters.
     */
    fun updateSections(list: ArrayList<BuddyData>) {
        val selfGroup = list.filter { it.isSelf() }.map { BuddyDataWrapper(it) }
        val otherGroup = list.filterNot { it.isSelf() }.map { BuddyDataWrapper(it) }
            .groupBy { it.data.firstLetter?.uppercase() ?: "#" }  // Group by uppercase letter
            .toSortedMap().map { BuddiesGroup(it.key, it.value) }
        val updated = if (selfGroup.isEmpty()) otherGroup else {
            listOf(
                BuddiesGroup(
                    "★",
                    selfGroup
                )
            ) + otherGroup
        }
        buddyListFlow.value.groups.clear()
        buddyListFlow.value.groups.addAll(updated)
    }


}
