/*
 * Loads the mood diary entry for the calendar's selected date with an authenticated GET and wraps
 * the returned BaseData in IResult.Success. It uses the same suspendCancellableCoroutine bridge as
 * the anniversary loader: cancellation cancels the request, and server failures become
 * HttpServerException, which the outer catch turns into IResult.Error.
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
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.service.repository.ApiRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun CalendarVm.loadDiaryDetail(): IResult<BaseData<DiaryDetailData>> {
    return try {
        val date = selectedDate
        suspendCancellableCoroutine<BaseData<DiaryDetailData>> {
            val head = HttpHeaders()
            head.put(ApiRepository.getAuthHeaders())

            val param = HttpParams()
            param.put("date_at", date)
            // The explicit String? cast picks the String overload of put for the null id.
            param.put("id", null as String?)

            val request = MMCHttp.get<BaseData<DiaryDetailData>>(ApiRepository.API_BASE_URL + "/live/mood/diary/detail")
                .params(param)
                .headers(head)
                .converter(GsonResponseConverter(DiaryDataType().type))
                .adapt()
            // If adapt returns any other handler, this cast throws ClassCastException, which the
            // catch below reports as IResult.Error.
            request as CacheRequestHandler<BaseData<DiaryDetailData>>
            it.invokeOnCancellation { request.cancel() }
            val respond = request.cacheResponse
            if (!it.isCancelled && it.isActive) {
                if (respond.isSuccessful) {
                    it.resume(respond.data)
                } else {
                    if (respond.response?.body != null) {
                        val info = HttpErrorUtil.getErrorInfo(respond)
                        it.resumeWithException(HttpServerException(info.code, info.msg ?: ""))
                    } else {
                        // Failures without a response body rethrow the handler's own error,
                        // falling back to UnknownError when none is recorded.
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
