/*
 * Fetches one page of diary entries with a GET that carries page and size parameters, as a
 * cancellable suspend call. The auth headers are attached, and the response uses the
 * BaseData<DiaryDetailBean> type from LoadDiaryResultToken. execute() runs inside
 * suspendCancellableCoroutine, so the calling thread waits for the response. A success resumes
 * with the converted data, and a failure resumes with an exception.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.DiaryDetailBean
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp

suspend fun LoadDiaryRequestCoroutine(
    pageIndex: Int,
    pageSize: Int
): BaseData<DiaryDetailBean> {
    val headers = HttpHeaders()
    headers.put(ApiRepository.getAuthHeaders())
    val params = HttpParams()
    params.put("page", pageIndex)
    params.put("size", pageSize)
    val request = MMCHttp.get<BaseData<DiaryDetailBean>>("${ApiRepository.API_BASE_URL}/live/mood/list")
    return suspendCancellableCoroutine { continuation ->
        request
            .params(params)
            .headers(headers)
            .apply { converter(GsonResponseConverter(LoadDiaryResultToken().type)) }
            .adapt()
            .apply {
                // Registered before execute(), so cancelling the coroutine also cancels the
                // in-flight call.
                continuation.invokeOnCancellation(LoadDiaryCancelHandler(this))
            }.let { it.execute() }
            .let {
                // A coroutine cancelled while execute() was running gets no resume, so the
                // response is discarded.
                if (continuation.isCompleted || !continuation.isActive) {
                    return@let
                }
                if (it.isSuccessful()) {
                    continuation.resume(it.data)
                } else {
                    // A failed response with a body becomes an HttpServerException built from
                    // HttpErrorUtil's code and message. Without a body, the transport error is
                    // thrown, or UnknownError if there is none.
                    if (it.response?.body != null) {
                        HttpErrorUtil.getErrorInfo(it).apply {
                            continuation.resumeWithException(
                                HttpServerException(code, msg ?: "")
                            )
                        }
                    } else {
                        continuation.resumeWithException(it.error ?: UnknownError())
                    }
                }
            }
    }
}
