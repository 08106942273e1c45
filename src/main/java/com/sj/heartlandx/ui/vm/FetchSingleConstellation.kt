/*
 * Fetches one buddy's single constellation chart as a suspending call that returns IResult instead
 * of throwing. It reads birthday, gender and name from calendarVm.buddyData and adds the two place
 * strings. It signs the GET path alongside the auth headers and sends everything through an
 * MMCHttp request whose converter parses the body into BaseData<SingleConstellationData>. The
 * request is adapted to a CacheRequestHandler inside suspendCancellableCoroutine, and its
 * cacheResponse decides whether the coroutine resumes with data or with an exception, which the
 * outer try turns into IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import com.google.android.material.internal.i_2
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.SingleConstellationData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun fetchSingleConstellation(
    calendarVm: CalendarVm,
    nowPlace: String,
    birthPlace: String
): IResult<BaseData<SingleConstellationData>> {
    // Any Exception thrown while building the request, or rethrown at the suspension point by
    // resumeWithException, is caught below and returned as IResult.Error.
    return try {
        val optional_list = arrayListOf<String>("1")
        // The birthday is the buddy's (yyyyMMddHHmm, re-formatted as yyyyMMddHHmmss); the fortune
        // time is the moment of the request.
        val birthday = calendarVm.buddyData?.getBirthday()
            ?.let { i_2.I(it, "yyyyMMddHHmm") }
            ?.let { i_2.x(it, "yyyyMMddHHmmss") }
        val yunShiDateTime = i_2.x(
            Calendar.getInstance(), "yyyyMMddHHmmss"
        )
        // When buddyData is null, gender, name and birthday are all null and are still put into
        // the params.
        val gender = calendarVm.buddyData?.getGender()
        val name = calendarVm.buddyData?.getName()
        val address = nowPlace
        val homePlace = birthPlace
        val apiPath = "/algorithm/zhanxing/ocs/single/pan"
        val customHeaders = HttpHeaders()
        customHeaders.put(ApiRepository.getAuthHeaders())
        // The signature is computed from host, GET and apiPath, so it must match the method of
        // MMCHttp.get and the path appended to API_BASE_URL; changing one without the other sends
        // a signature for a different request.
        customHeaders.put(PayHttpApi.signHeaders(ApiRepository.API_HOST, HttpMethod.GET.toString(), apiPath))
        val customParams = HttpParams()
        customParams.put("name", name)
        customParams.put("birthday", birthday)
        customParams.put("yunShiDateTime", yunShiDateTime)
        customParams.put("gender", gender)
        customParams.put("address", address)
        customParams.put("home_place", homePlace)
        // If Gson throws, optional_list is sent as null rather than failing the whole request.
        customParams.put("optional_list", runCatching {
            GsonHelper.gson.toJson(optional_list)
        }.getOrNull())
        customParams.put("encryption", "no")
        val request = MMCHttp.get<BaseData<SingleConstellationData>>(ApiRepository.API_BASE_URL + apiPath).apply {
            params(customParams)
            headers(customHeaders)
            converter(
                GsonResponseConverter<BaseData<SingleConstellationData>>(ConstellationDataType().type)
            )
        }
        val data = suspendCancellableCoroutine<BaseData<SingleConstellationData>> { disposable ->
            val handler = request.adapt()
            // The adapted handler is passed to CancelHandler for the caller's cancellation, and
            // this is registered before the response is read.
            disposable.invokeOnCancellation(CancelHandler(handler))
            val response = (handler as CacheRequestHandler<BaseData<SingleConstellationData>>).cacheResponse
            // The coroutine is resumed only while it is still active and not yet completed.
            if (!disposable.isCompleted && disposable.isActive) {
                if (response.isSuccessful) {
                    disposable.resume(response.data)
                } else {
                    val errorBody = response.response?.body
                    // With no response body there is nothing for HttpErrorUtil to parse, so the
                    // transport error is used, or UnknownError when none is set; otherwise the
                    // server's code and message become an HttpServerException, with an empty
                    // message when msg is null.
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
        IResult.Success(data)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
