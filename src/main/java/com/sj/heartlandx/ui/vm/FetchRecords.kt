/*
 * Fetches one page of meditation records as a suspending call around a blocking HTTP request. A
 * GET request is built with page and size parameters and auth headers, then a Gson converter and a
 * cancellation hook are attached. The call runs synchronously inside suspendCancellableCoroutine,
 * so callers must run it off the main thread, as loadDataBody does with Dispatchers.IO. The
 * coroutine then resumes with the parsed body or with an exception.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.MeditateRecordPageData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun MeditateListVm.fetchRecords(isRefresh: kotlin.Boolean): BaseData<MeditateRecordPageData> {
    val page = nextPageIndex(isRefresh)
    val size = pageSize
    val headers = HttpHeaders()
    headers.put(ApiRepository.getAuthHeaders())
    val params = HttpParams()
    params.put("page", page)
    params.put("size", size)
    val request = MMCHttp.get<BaseData<MeditateRecordPageData>>(ApiRepository.API_BASE_URL + "/live/meditation/list")
    return suspendCancellableCoroutine { continuation ->
        request.params(params)
        request.headers(headers)
        // Generic type arguments are erased at runtime, so the token subclass supplies the full
        // BaseData<MeditateRecordPageData> type to the converter.
        val type: Type = RecordPageTypeToken().type
        request.converter(GsonResponseConverter<BaseData<MeditateRecordPageData>>(type))
        val call = request.adapt()
        // Registered before execute so that cancelling the coroutine while the blocking call is in
        // flight also cancels the HTTP call.
        continuation.invokeOnCancellation(CancelHandler(call))
        val response = call.execute()
        // Resume only while the continuation is still waiting for a result
        if (!continuation.isCompleted && continuation.isActive) {
            if (response.isSuccessful) {
                continuation.resume(response.body())
            } else if (response.rawResponse?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                val code = errorInfo.code
                val msg = errorInfo.msg
                // A null message becomes an empty string.
                continuation.resumeWithException(HttpServerException(code, msg ?: ""))
            } else {
                // With no body to parse, the request's own exception is used, or UnknownError if
                // there is none.
                continuation.resumeWithException(response.exception ?: UnknownError())
            }
        }
    }
}
