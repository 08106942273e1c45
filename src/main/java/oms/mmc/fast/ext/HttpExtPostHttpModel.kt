/*
 * Sends an HTTP POST built by MMCHttp.post and returns the outcome as a Response<T> from a
 * suspending function. On Dispatchers.IO the request receives its optional params, headers and
 * cache configuration, and then the converter. adapt() is cast to a CacheRequestHandler and its
 * cacheResponse is checked for null. A present result is mapped through HttpErrorUtil.getErrorInfo
 * into core and msg. A null result or any thrown error resumes the coroutine with null data and
 * the Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mmc.http.MMCHttp

/**
 * 协程的Post请求http
 *
 * @param url String
 * @param params HttpParams?
 * @param header HttpHeaders?
 * @param isUseCache Boolean
 * @param cacheKey String?
 * @param cacheTime Long?
 * @param converter ResponseConverter<T>
 * @return Response<T>
 */
suspend fun <T> postHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // The IO dispatcher runs the whole request, so the caller just suspends until a Response is
    // ready.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val postRequest = MMCHttp.post<T>(url)
            params?.let {
                postRequest.params(it)
            }
            header?.let {
                postRequest.headers(it)
            }
            // With isUseCache false none of the cache settings are applied, even if cacheKey or
            // cacheTime are passed.
            if (isUseCache) {
                postRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    postRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    postRequest.cacheTime(cacheTime)
                } else {
                    // The fallback cache lifetime is two hours, which is 7,200,000 ms.
                    postRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            // The converter is set after the cache options and before adapt(), which runs the
            // configured request.
            postRequest.converter(converter)
            try {
                // A cast failure or an exception from adapt() goes straight to the catch.
                val cacheRequestHandler = postRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    // The result's data is always passed in, and the exception is kept only for an
                    // unsuccessful result.
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data, if (result.isSuccessful) null else result.exception
                    )
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // A successful result with code -1 is shown as 200 and "成功"; a code such
                        // as 201 keeps its value and msg.
                        response.core = if (errorInfo.code == -1) 200 else errorInfo.code
                        response.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                    }
                    continuation.resume(response)
                } else {
                    // A missing result is thrown so the catch below builds the error Response.
                    throw NullPointerException()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The error Response built here has null data cast to T and the caught Throwable,
                // with core and msg left unassigned.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
