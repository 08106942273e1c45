/*
 * Sends a GET request with auth headers for the diary tag data, caches the response for two hours,
 * and parses it with Gson into BaseData<DiaryTagData>. The blocking OkGo call is bridged into a
 * suspending function, so it must run off the main thread, as withIOResultDefault does for its
 * caller. A success resumes with the body. A response with an error body throws an
 * HttpServerException, and anything else throws the call's exception.
 */
package com.sj.heartlandx.ui.vm

import app.cache.policy.CacheStrategy
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.DiaryTagData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

class CalendarVmOpenMoodRecord1Request {
    suspend fun fetchDiaryTag(): BaseData<DiaryTagData> {
        val headers = HttpHeaders()
        headers.put(ApiRepository.getAuthHeaders())
        val params = HttpParams()
        val request = OkGo.get<BaseData<DiaryTagData>>(ApiRepository.API_BASE_URL + "/live/mood/diary/tag")
        // Two hours is 7,200,000 ms, and the same value goes both to the cache strategy and to the
        // request's cacheTime.
        val cacheTime = TimeUnit.HOURS.toMillis(2)
        val cacheStrategy = CacheStrategy.CacheForever(cacheTime)
        return suspendCancellableCoroutine { continuation ->
            request.params(params)
            request.headers(headers)
            request.cacheMode(cacheStrategy.cacheMode)
            request.cacheTime(cacheTime)
            val type = object : TypeToken<BaseData<DiaryTagData>>() {}.type
            request.converter(GsonResponseConverter(type))
            val call = request.adapt()
            // Cancelling the coroutine cancels the HTTP call that execute is blocked on.
            continuation.invokeOnCancellation { call.cancel() }
            val response = call.execute()
            // If the coroutine was cancelled while the call ran, it is not resumed.
            if (!continuation.isCancelled && continuation.isActive) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else if (response.rawResponse?.body != null) {
                    // The server answered with an error body
                    val errorInfo = HttpErrorUtil.getErrorInfo(response)
                    // A null message becomes an empty string.
                    continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                } else {
                    // With no body and no recorded exception, UnknownError is thrown.
                    continuation.resumeWithException(response.exception ?: UnknownError())
                }
            }
        }
    }
}
