/*
 * Sends an HTTP PUT with OkGo's PutRequest from a coroutine and returns a Response<T> for every
 * outcome. The url passes through MMCHostManage.checkMMCHost, and the request is given its
 * optional params, headers, cache settings and the converter on Dispatchers.IO. adapt() is
 * expected to return a CacheRequestHandler, whose cacheResponse is checked for null. A present
 * result becomes a Response with core and msg from HttpErrorUtil.getErrorInfo. A null result or
 * any thrown error becomes a Response with null data and the Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.PutRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Put请求http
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
suspend fun <T> putHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // Request building and reading happen on the IO dispatcher while the caller is suspended.
    return withContext(Dispatchers.IO) {
        // The continuation is resumed synchronously within this block on each path.
        suspendCancellableCoroutine { continuation ->
            val putRequest = PutRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                putRequest.params(it)
            }
            header?.let {
                putRequest.headers(it)
            }
            // Cache mode, key and lifetime are applied only when isUseCache is true.
            if (isUseCache) {
                putRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    // A null cacheKey skips this, so the request keeps its existing key.
                    putRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    putRequest.cacheTime(cacheTime)
                } else {
                    // If no cacheTime is given, two hours (7,200,000 ms) is used.
                    putRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            putRequest.converter(converter)
            try {
                // Any exception from adapt() or from this cast is handled by the catch below.
                val cacheRequestHandler = putRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    // data comes from the result in either case, and the exception is attached
                    // only when the result failed.
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data, if (result.isSuccessful) null else result.exception
                    )
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // On success, code -1 is replaced by 200 and msg by "成功"; another code,
                        // for example 206, is kept with its msg.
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
                // The catch returns null data and the Throwable, without setting core or msg.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
