/*
 * Sends an HTTP DELETE with OkGo's DeleteRequest from a coroutine and returns every outcome as a
 * Response<T> instead of throwing. The call moves to Dispatchers.IO and builds the request from
 * the url after passing it through MMCHostManage.checkMMCHost. It then applies the optional
 * params, headers and cache settings, and lets adapt() yield a CacheRequestHandler whose
 * cacheResponse is read. The suspended coroutine is resumed from either the result branch or the
 * catch, with core and msg filled from HttpErrorUtil.getErrorInfo when a result exists.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.DeleteRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Delete请求http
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
suspend fun <T> deleteHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // The request is built and read on the IO dispatcher, so a caller on the main thread only
    // suspends here.
    return withContext(Dispatchers.IO) {
        // The continuation is resumed inside this same block, so the coroutine never waits on an
        // outside callback.
        suspendCancellableCoroutine { continuation ->
            val deleteRequest = DeleteRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                deleteRequest.params(it)
            }
            header?.let {
                deleteRequest.headers(it)
            }
            // Cache settings apply only when isUseCache is true; otherwise any cacheKey or
            // cacheTime passed in is ignored.
            if (isUseCache) {
                deleteRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    deleteRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    deleteRequest.cacheTime(cacheTime)
                } else {
                    // A null cacheTime falls back to two hours, TimeUnit.HOURS.toMillis(2) =
                    // 7,200,000 ms.
                    deleteRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            deleteRequest.converter(converter)
            try {
                // If adapt() returns something other than a CacheRequestHandler, the cast throws
                // and the catch below reports it as an error Response.
                val cacheRequestHandler = deleteRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data, if (result.isSuccessful) null else result.exception
                    )
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // A successful result with error code -1 is reported as core 200 and msg
                        // "成功"; any other code, say 304, is kept along with its own msg.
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
                // Any thrown error, including the deliberate NullPointerException, becomes a
                // Response with null data and the Throwable as its error; core and msg are not set
                // here.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
