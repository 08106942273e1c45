/*
 * Sends an HTTP OPTIONS with OkGo's OptionsRequest from a coroutine and always resumes with a
 * Response<T> rather than throwing. The url goes through MMCHostManage.checkMMCHost, and the
 * request is configured with the optional params, headers, cache settings and the converter on
 * Dispatchers.IO. adapt() supplies a CacheRequestHandler whose cacheResponse is checked for null.
 * Here the error info is fetched before the Response is built. A present result gets core and msg
 * from that error info, and a null result or any thrown error resumes with null data and the
 * Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.OptionsRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Options请求http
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
suspend fun <T> optionsHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // All request work runs on the IO dispatcher; the caller suspends until the continuation below
    // is resumed.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val optionsRequest = OptionsRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                optionsRequest.params(it)
            }
            header?.let {
                optionsRequest.headers(it)
            }
            // The cache block runs only with isUseCache true, so cacheKey and cacheTime are
            // ignored otherwise.
            if (isUseCache) {
                optionsRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    optionsRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    optionsRequest.cacheTime(cacheTime)
                } else {
                    // The fallback lifetime is TimeUnit.HOURS.toMillis(2), which is 7,200,000 ms.
                    optionsRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            optionsRequest.converter(converter)
            try {
                // Both adapt() and the cast may throw, and both cases end in the catch below.
                val cacheRequestHandler = optionsRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    // getErrorInfo is called before the Response exists; its code and msg are used
                    // on both the success and failure paths below.
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    // data always comes from the result, while the exception is kept only when the
                    // result is unsuccessful.
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data,
                        if (result.isSuccessful) null else result.exception
                    )
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // Code -1 on a successful result maps to core 200 and "成功"; a code like
                        // 204 is passed through with its own msg.
                        response.core = if (errorInfo.code == -1) 200 else errorInfo.code
                        response.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                    }
                    continuation.resume(response)
                } else {
                    // Throwing here routes a missing result into the same catch as other
                    // failures.
                    throw NullPointerException()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The fallback Response has null data cast to T and the caught Throwable as its
                // error.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
