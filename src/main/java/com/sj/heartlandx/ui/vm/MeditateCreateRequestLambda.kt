/*
 * Sends the meditation create request and turns its outcome into an IResult. It posts the mode
 * type and the duration in seconds to the create endpoint with auth headers, and parses the reply
 * through Gson with the MeditateTotalDataToken type. The callback-style request is bridged into a
 * suspend call with suspendCancellableCoroutine. A cancellation handler is registered before the
 * response is read, so cancelling the caller also cancels the request. A success resumes with the
 * parsed data, and any failure resumes with an exception. That exception surfaces in the try block
 * and is returned as IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTotalData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 创建 请求
 */

suspend fun MeditateTabVm.meditateCreateRequest(
    mode: MeditateMode,
    durationSeconds: Long,
): IResult<BaseData<MeditateTotalData>> {

    return try {

        val meditateCreate = suspendCancellableCoroutine<BaseData<MeditateTotalData>> { continuation ->

            val headers = HttpHeaders()
            headers.put(ApiRepository.getAuthHeaders())

            val params = HttpParams()
            params.put("type", mode.type)
            params.put("duration", durationSeconds.toString())

            val httpRequest = MMCHttp.post<BaseData<MeditateTotalData>>("${ApiRepository.API_BASE_URL}/live/meditation/create")
                .params(params)
                .headers(headers)
                .converter(GsonResponseConverter(MeditateTotalDataToken().type))

            // The adapted handle serves two purposes: the response is read from it, and the
            // cancellation handler cancels it.
            val requestHandler = httpRequest.adapt()

            // 当协程被取消时，取消请求
            continuation.invokeOnCancellation(ErrorCallback(requestHandler))

            val mResponse = requestHandler.getCacheResponse()

            // A cancelled continuation must not be resumed. In that case nothing is resumed, and
            // the coroutine ends through cancellation.
            if (!continuation.isCancelled && continuation.isActive) {
                if (mResponse.isSuccessful) {
                    //请求成功
                    continuation.resume(mResponse.data)
                } else {
                    // A response that carries a body counts as a server-side failure. Its code and
                    // message come from HttpErrorUtil, and a null message becomes an empty string.
                    val msg = mResponse.response
                    //请求成功且有body，解析是不是服务器处理异常
                    msg?.body?.let {
                        val httpCodeInfo = HttpErrorUtil.getErrorInfo(mResponse)

                        continuation.resumeWithException(
                            HttpServerException(
                                httpCodeInfo.code,
                                httpCodeInfo.msg?: ""
                            )
                        )
                    } ?: continuation.resumeWithException(mResponse.error ?: UnknownError())
                }
            }
        }

        IResult.Success(meditateCreate)
    } catch (e: Exception) {

        IResult.Error(e)
    }

}
