/*
 * Fetches star calendar data for the selected date and a birth place as a suspending call that
 * returns IResult rather than throwing. It builds signed GET headers and two params.
 * GsonResponseConverter parses the body straight into StarCalendarData, with no BaseData wrapper.
 * The call then waits for the CacheRequestHandler's cacheResponse inside
 * suspendCancellableCoroutine, mapping failures the same way as the single constellation fetch.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.StarCalendarData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun fetchStarCalendar(calendarVm: CalendarVm, birthPlace: String): IResult<StarCalendarData> {
    return try {
        // The sent birthday is selectedDate followed by the fixed suffix "-1 00:00:00", so that
        // part is the same for every request and only selectedDate varies.
        val birthday = calendarVm.selectedDate + "-1 00:00:00"
        val homeplace = birthPlace
        val apiPath = "/algorithm/zhanxing/xingxiangrili"
        val customHeaders = HttpHeaders()
        customHeaders.put(ApiRepository.getAuthHeaders())
        // Signed for GET on apiPath, so the request below must keep both the method and the path
        // or the signature no longer matches.
        customHeaders.put(PayHttpApi.signHeaders(ApiRepository.API_HOST, HttpMethod.GET.toString(), apiPath))
        val customParams = HttpParams()
        customParams.put("birthday", birthday)
        // The key here is homeplace, unlike home_place in the single constellation request.
        customParams.put("homeplace", homeplace)
        val request = MMCHttp.get<StarCalendarData>(ApiRepository.API_BASE_URL + apiPath).apply {
            params(customParams)
            headers(customHeaders)
            converter(GsonResponseConverter<StarCalendarData>(StarCalendarDataType().type))
        }
        val data = suspendCancellableCoroutine<StarCalendarData> { disposable ->
            val handler = request.adapt()
            disposable.invokeOnCancellation(CancelHandler(handler))
            // Only cacheResponse is read. Success resumes with its data; otherwise a missing body
            // resumes with the transport error or UnknownError, and a present body resumes with an
            // HttpServerException built from HttpErrorUtil's code and message.
            val response = (handler as CacheRequestHandler<StarCalendarData>).cacheResponse
            if (!disposable.isCompleted && disposable.isActive) {
                if (response.isSuccessful) {
                    disposable.resume(response.data)
                } else {
                    val errorBody = response.response?.body
                    if (errorBody == null) {
                        disposable.resumeWithException(response.error ?: UnknownError())
                    } else {
                        val error = HttpErrorUtil.getErrorInfo(response)
                        disposable.resumeWithException(
                            HttpServerException(
                                error.code,
                                error.msg ?: ""
                            )
                        )
                    }
                }
            }
        }
        // Reached only after the coroutine resumes with data; exceptions passed to
        // resumeWithException land in the catch below as IResult.Error.
        IResult.Success(data)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
