/*
 * Sends an HTTP PATCH with OkGo's PatchRequest inside a coroutine and reports every outcome as a
 * Response<T>. The url is passed through MMCHostManage.checkMMCHost, and the request is configured
 * with the optional params, headers, cache settings and the converter on Dispatchers.IO. adapt()
 * must return a CacheRequestHandler, and its cacheResponse is split on isSuccessful rather than on
 * null. Successful and unsuccessful results resume with core and msg from
 * HttpErrorUtil.getErrorInfo, and any thrown error resumes with a data-less Response carrying the
 * Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.PatchRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Patch请求http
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
suspend fun <T> patchHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // Moving to the IO dispatcher keeps request construction off the calling thread while the
    // caller suspends.
    return withContext(Dispatchers.IO) {
        // Each path resumes the continuation before this block finishes, so nothing waits on an
        // external callback.
        suspendCancellableCoroutine { continuation ->
            val patchRequest = PatchRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                patchRequest.params(it)
            }
            header?.let {
                patchRequest.headers(it)
            }
            // Caching is configured only if isUseCache is true, and a missing cacheKey leaves the
            // request's own key in place.
            if (isUseCache) {
                patchRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    patchRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    patchRequest.cacheTime(cacheTime)
                } else {
                    // A null cacheTime means two hours, 2 × 3,600,000 = 7,200,000 ms.
                    patchRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            patchRequest.converter(converter)
            try {
                // The handler cast assumes adapt() returns a CacheRequestHandler; otherwise the
                // catch handles the exception.
                val cacheRequestHandler = patchRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                // The split is on isSuccessful: success keeps the result's data with no error, and
                // failure drops the data and keeps the exception.
                if (result.isSuccessful) {
                    val response = oms.mmc.fast.vm.model.Response<T>(result.data, null)
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // Success with code -1 reports core 200 and "成功", while any other code,
                        // say 202, is kept along with its msg.
                        response.core = if (errorInfo.code == -1) 200 else errorInfo.code
                        response.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                    }
                    continuation.resume(response)
                } else {
                    // An unsuccessful result is returned as an error Response with its cause,
                    // code and message.
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    val response = oms.mmc.fast.vm.model.Response<T>(null as T, result.exception)
                    // The failure path copies getErrorInfo's code and msg as they are.
                    response.core = errorInfo.code
                    response.msg = errorInfo.msg
                    continuation.resume(response)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Thrown errors resume with null data cast to T and the Throwable, leaving core
                // and msg unassigned.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
