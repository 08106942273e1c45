/*
 * Binds this device to a user-center account by posting the user id and the device id to the web
 * order bind endpoint, and reports the outcome as an IResult. Signed headers, common headers and
 * form params are attached to an MMCHttp POST request, which runs inside a cancellable coroutine
 * so that cancelling the coroutine also cancels the call. A successful response resumes the
 * coroutine and the function returns Success(true). A server error or a transport failure resumes
 * it with an exception, and the outer catch returns that as Error.
 */
package com.sj.heartlandx.service.manage

import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.talvavan.pay.http.PayHttpApi
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.service.repository.ErrorHandler
import com.sj.heartlandx.service.repository.ResponseStringConverter
import com.sj.heartlandx.service.repository.UnitRequest
import mmc.http.MMCHttp
import kotlinx.coroutines.suspendCancellableCoroutine
import app.net.gson.GsonResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun bindWebOrder(userCenterId: String): IResult<Boolean> {
    return try {
        val deviceSn = AppInfo.getUniqueId2()
        val headers = HttpHeaders()
        // The signature covers host, method and path, so this path must stay identical to the one
        // appended to the URL below.
        headers.put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "POST", "/order_app/bind/web"))
        headers.put(ApiRepository.commonHeaders())
        val params = HttpParams()
        params.put("user_id", userCenterId)
        params.put("device_sn", deviceSn)
        val request = MMCHttp.post<Unit>(ApiRepository.API_BASE_URL + "/order_app/bind/web")
        suspendCancellableCoroutine<Unit> { cont ->
            request.params(params)
            request.headers(headers)
            if ("String" == Unit::class.java.simpleName) {
                @Suppress("UNCHECKED_CAST")
                request.converter(ResponseStringConverter as Converter<Unit>)
            } else {
                request.converter(GsonResponseConverter<Unit>(UnitRequest().type!!))
            }
            val call = request.adapt()
            // 协程取消时取消请求
            cont.invokeOnCancellation { ErrorHandler(call, 0).invoke(it) }
            val response = call.execute()
            // Resumes only while the coroutine is still active, so nothing is resumed after the
            // coroutine was cancelled during execute.
            if (!cont.isCompleted && cont.isActive) {
                if (response.isSuccessful) {
                    cont.resume(response.body())
                } else if (response.rawResponse?.body != null) {
                    val errorInfo = HttpErrorUtil.getErrorInfo(response)
                    cont.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                } else {
                    cont.resumeWithException(response.exception ?: UnknownError())
                }
            }
        }
        IResult.Success(true)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
