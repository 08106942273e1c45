package com.sj.heartlandx.ui.vm

import adapter.RequestCall
import app.cache.policy.CacheStrategy
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.DeleteRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.DeletedResponseData
import com.sj.heartlandx.bean.RelationshipsData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.ProvinceData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken as TypeCapture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Screen state: the buddy being edited, the region options and the relationship options. Each list
 * is empty until it is loaded.
 */
data class BuddyEditUiState(
    val buddy: BuddyData? = null,
    val regions: List<ProvinceData> = emptyList(),
    val relationshipsList: List<RelationshipsData> = emptyList(),
)

/**
 * One-off signals to the screen. ShowLoading and DismissLoading are always sent in pairs.
 */
sealed class BuddyEditEvent {
    data object Deleted : BuddyEditEvent()
    data object ShowLoading : BuddyEditEvent()
    data object DismissLoading : BuddyEditEvent()
    data class ErrorMsg(val code: Int, val msg: String?) : BuddyEditEvent()
}

/**
 * Loads region options and deletes the current buddy. Each request runs on the IO dispatcher and
 * its outcome is turned into UI state or events.
 */
class BuddyEditVm : BasePageModel<BuddyEditUiState, BuddyEditEvent>(BuddyEditUiState()) {

    private var buddy: BuddyData? = null

    /**
     * Region options are loaded whatever the value of start.
     */
    override fun init(start: Boolean) {
        ioScope.launch { loadOptions() }
    }

    fun buddy(buddy: BuddyData) {
        // Kept in a field as well so onDeleteClick reads the id without going through the UI
        // state.
        this.buddy = buddy
        setUiState(uiState.value?.copy(buddy = buddy))
    }

    private suspend fun CoroutineScope.loadOptions() {
        // When preInit is set, no loading or error events are sent. A failed load then leaves the
        // state unchanged with no message.
        if (!preInit) showLoading()
        val result: IResult<BaseData<List<ProvinceData>>> = withContext(Dispatchers.IO) {
            try {
                val paramsParam = HttpParams()
                val headersParam = HttpHeaders()
                val request = MMCHttp.get<BaseData<List<ProvinceData>>>(
                    "${ApiRepository.API_BASE_URL}/live/region/list"
                )
                val cacheStrategy: CacheStrategy? = CacheStrategy.CacheToday
                // execute blocks inside this block, so the continuation is resumed or dropped
                // before the block returns.
                val data = suspendCancellableCoroutine<BaseData<List<ProvinceData>>> { continuation ->
                    request.params(paramsParam)
                    request.headers(headersParam)
                    if (cacheStrategy != null) {
                        request.cacheMode(cacheStrategy.cacheMode)
                        request.cacheTime(cacheStrategy.cacheTime)
                    }
                    request.converter(GsonResponseConverter(ProvinceListType().type))
                    val call = request.adapt()
                    // Cancelling the coroutine cancels the in-flight call, so the blocking execute
                    // can return early.
                    continuation.invokeOnCancellation { call.cancel() }
                    val response = call.execute()
                    // The response may arrive after cancellation. It is dropped rather than
                    // delivered to a continuation that is no longer active.
                    if (continuation.isCompleted || !continuation.isActive) return@suspendCancellableCoroutine
                    if (response.isSuccessful) {
                        continuation.resume(response.data)
                    } else if (response.response?.body != null) {
                        val errorInfo = HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(
                            HttpServerException(errorInfo.code, errorInfo.msg ?: "")
                        )
                    } else {
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
                IResult.Success(data)
            } catch (e: Exception) {
                IResult.Error(e)
            }
        }
        when (result) {
            is IResult.Success -> {
                if (!preInit) dismissLoading()
                setUiState(
                    uiState.value?.copy(
                        regions = result.data.getData().orEmpty()
                    )
                )
            }
            is IResult.Error -> {
                if (!preInit) {
                    dismissLoading()
                    sendEvent(
                        BuddyEditEvent.ErrorMsg(
                            result.exception.getErrCode(),
                            result.exception.getErrMsg()
                        )
                    )
                }
            }
        }
    }

    fun onDeleteClick() {
        ioScope.launch {
            showLoading()
            val result: IResult<DeletedResponseData> = withContext(Dispatchers.IO) {
                try {
                    // A missing user id or buddy id is sent as an empty string rather than
                    // stopping the request.
                    val userCenterId = ServiceLoginManage.currentUserCenterId() ?: ""
                    val buddyId = buddy?.id ?: ""
                    val path = "/order_app/record_v2/${buddyId}"
                    val paramsParam = HttpParams().apply {
                        put("device_sn", AppInfo.getUniqueId2())
                        put("user_id", userCenterId)
                    }
                    val headersParam = HttpHeaders().apply {
                        put(ApiRepository.getAuthHeaders())
                        // The signature covers the method and this exact path, so it must match
                        // the URL built below.
                        put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "DELETE", path))
                    }
                    val request = DeleteRequest<DeletedResponseData>(
                        MMCHostManage.getInstance().checkMMCHost("${ApiRepository.API_BASE_URL}$path")
                    )
                    val data = suspendCancellableCoroutine<DeletedResponseData> { continuation ->
                        request.params(paramsParam)
                        request.headers(headersParam)
                        request.converter(GsonResponseConverter(DeletedDataTypeToken().type))
                        val call = request.adapt()
                        // Same cancellation link as in loadOptions: a cancelled coroutine cancels
                        // the delete call.
                        continuation.invokeOnCancellation(DeleteCallErrorHandler(call))
                        val response = call.execute()
                        if (continuation.isCompleted || !continuation.isActive) return@suspendCancellableCoroutine
                        if (response.isSuccessful) {
                            continuation.resume(response.data)
                        } else if (response.response?.body != null) {
                            val errorInfo = HttpErrorUtil.getErrorInfo(response)
                            continuation.resumeWithException(
                                HttpServerException(errorInfo.code, errorInfo.msg ?: "")
                            )
                        } else {
                            continuation.resumeWithException(response.error ?: UnknownError())
                        }
                    }
                    IResult.Success(data)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            when (result) {
                is IResult.Success -> {
                    // Loading is dismissed on both branches, pairing the showLoading sent when the
                    // delete started.
                    dismissLoading()
                    sendEvent(BuddyEditEvent.Deleted)
                }
                is IResult.Error -> {
                    dismissLoading()
                    sendEvent(
                        BuddyEditEvent.ErrorMsg(
                            result.exception.getErrCode(),
                            result.exception.getErrMsg()
                        )
                    )
                }
            }
        }
    }

    class RelationshipsTypeToken : TypeCapture<RelationshipsData>()
    class DeletedDataTypeToken : TypeCapture<DeletedResponseData>()

    // Cancels the underlying HTTP call when the waiting coroutine is cancelled
    class RelationCallErrorHandler(private val call: RequestCall<*>) : (Throwable?) -> Unit {
        override fun invoke(t: Throwable?) {
            call.cancel()
        }
    }

    // Cancels the underlying HTTP call when the waiting coroutine is cancelled
    class DeleteCallErrorHandler(private val call: RequestCall<*>) : (Throwable?) -> Unit {
        override fun invoke(t: Throwable?) {
            call.cancel()
        }
    }

}
