/*
 * Sends an HTTP HEAD with OkGo's HeadRequest in a coroutine and wraps the result in a Response<T>.
 * The url passes through MMCHostManage.checkMMCHost before the request is built on Dispatchers.IO.
 * Params, headers, cache options and the converter are applied, then adapt() is cast to a
 * CacheRequestHandler and its cacheResponse is inspected. Unlike the null check used for other
 * verbs, the branch here is on isSuccessful. Both branches resume with core and msg from
 * HttpErrorUtil.getErrorInfo, and anything thrown resumes with a data-less Response carrying the
 * Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.HeadRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Head请求http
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
suspend fun <T> headHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // The IO dispatcher hosts all request construction and reading, so the caller only suspends.
    return withContext(Dispatchers.IO) {
        // Resumption happens synchronously within this block on each path, so no callback
        // registration is needed.
        suspendCancellableCoroutine { continuation ->
            val headRequest = HeadRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                headRequest.params(it)
            }
            header?.let {
                headRequest.headers(it)
            }
            // Cache mode, key and lifetime are set only when isUseCache is true.
            if (isUseCache) {
                headRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    headRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    headRequest.cacheTime(cacheTime)
                } else {
                    // Without an explicit cacheTime the cache lifetime is 2 hours (7,200,000 ms).
                    headRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            headRequest.converter(converter)
            try {
                // A failing adapt() or a wrong handler type throws into the catch below.
                val cacheRequestHandler = headRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                // Success and failure are told apart by isSuccessful itself: success carries data
                // with no error, and failure carries null data with the result's exception.
                if (result.isSuccessful) {
                    val response = oms.mmc.fast.vm.model.Response<T>(result.data, null)
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // On success, error code -1 becomes core 200 with msg "成功"; another code,
                        // for example 302, is kept with its msg.
                        response.core = if (errorInfo.code == -1) 200 else errorInfo.code
                        response.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                    }
                    continuation.resume(response)
                } else {
                    // Unsuccessful results keep their exception and error info in the Response.
                    val response = oms.mmc.fast.vm.model.Response<T>(null as T, result.exception)
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    // Failure keeps the code and msg exactly as getErrorInfo reports them, with no
                    // -1 remapping.
                    response.core = errorInfo.code
                    response.msg = errorInfo.msg
                    continuation.resume(response)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Thrown errors produce a Response with null data and the Throwable, without core
                // or msg being assigned.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
