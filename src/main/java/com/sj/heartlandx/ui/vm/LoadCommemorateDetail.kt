/*
 * Fetches the anniversary events for the calendar's selected date with an authenticated GET and
 * returns the whole BaseData wrapper as IResult.Success. The network call is bridged into the
 * coroutine by suspendCancellableCoroutine, and exceptions thrown along the way come back as
 * IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import app.net.gson.GsonResponseConverter
import app.request.CacheRequestHandler
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.CommemorateDetailBean
import com.sj.heartlandx.service.repository.ApiRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun CalendarVm.loadCommemorateDetail(): IResult<BaseData<CommemorateDetailBean>> {
    return try {
        val date = selectedDate
        suspendCancellableCoroutine<BaseData<CommemorateDetailBean>> {
            val head = HttpHeaders()
            head.put(ApiRepository.getAuthHeaders())

            val param = HttpParams()
            param.put("date", date)
            val request =
                MMCHttp.get<BaseData<CommemorateDetailBean>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/list/v2")
                    .params(param)
                    .headers(head)
                    .converter(GsonResponseConverter(CommemorateDataType().type))
                    .adapt()
            request as CacheRequestHandler<BaseData<CommemorateDetailBean>>
            // This is registered before the response is read, so cancelling the coroutine also
            // cancels the underlying request.
            it.invokeOnCancellation { request.cancel() }
            val respond = request.cacheResponse
            // A cancelled or inactive continuation is not resumed, which leaves completion to the
            // cancellation path.
            if (!it.isCancelled && it.isActive) {
                if (respond.isSuccessful) {
                    it.resume(respond.data)
                } else {
                    // A failure that has a response body becomes an HttpServerException carrying
                    // the code and message parsed by HttpErrorUtil, and a null message turns into
                    // an empty string. Without a body, the transport error is rethrown.
                    if (respond.response?.body != null) {
                        val info = HttpErrorUtil.getErrorInfo(respond)
                        it.resumeWithException(HttpServerException(info.code, info.msg ?: ""))
                    } else {
                        it.resumeWithException(respond.error ?: UnknownError())
                    }
                }
            }
        }.let {
            IResult.Success(it)
        }
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
