/*
 * Fetches relationship data with a signed GET request and wraps the outcome in IResult. The
 * request carries auth headers and a signature over host, method and path, and uses a Gson
 * converter typed by RelationshipsDataType. Its adapted call runs synchronously inside
 * suspendCancellableCoroutine, which registers CancelCallHandler so that cancelling the coroutine
 * cancels the call. A success resumes with the body, a failure resumes with an exception, and any
 * exception reaching the outer catch becomes IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.RelationshipsData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadRelationships(): IResult<RelationshipsData> {
    return try {
        val repo = ApiRepository
        val params = HttpParams().apply {
        }
        val headers = HttpHeaders().apply {
            put(repo.getAuthHeaders())
            val relatePath = "/order_app/record_v2/relationships"
            // The signed path repeats the literal appended to API_BASE_URL below, so the two must
            // be changed together.
            put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "GET", relatePath))
        }
        val request = com.lzy.okgo.OkGo.get<RelationshipsData>(ApiRepository.API_BASE_URL + "/order_app/record_v2/relationships").apply {
            this.params(params)
            this.headers(headers)
            this.converter(GsonResponseConverter<RelationshipsData>(RelationshipsDataType().type))
        }
        val cacheStrategy = request.adapt()
        // 同步执行请求，按结果恢复协程
        val result = suspendCancellableCoroutine<RelationshipsData> { continuation ->
            continuation.invokeOnCancellation(CancelCallHandler(cacheStrategy))
            // execute() blocks the caller's thread, so cancellation can only take effect through
            // the handler registered above.
            val result = cacheStrategy.execute()
            // A cancelled coroutine is not resumed here; it ends with its CancellationException,
            // which the outer catch turns into IResult.Error.
            if (continuation.isCancelled) {
                return@suspendCancellableCoroutine
            }
            if (!continuation.isActive) {
                // 协程已完成
                return@suspendCancellableCoroutine
            }
            val resp = result
            if (resp.isSuccessful) {
                val data = result.body()
                continuation.resume(data)
            } else {
                // A raw response body yields a HttpServerException built from its error code and
                // message; without one, the call's own exception is thrown, or UnknownError if
                // there is none.
                if (resp.rawResponse?.body != null) {
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    continuation.resumeWithException(
                        HttpServerException(
                            errorInfo.code,
                            errorInfo.msg ?: ""
                        )
                    )
                } else {
                    continuation.resumeWithException(
                        result.exception ?: UnknownError()
                    )
                }
            }
        }
        IResult.Success(result)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
