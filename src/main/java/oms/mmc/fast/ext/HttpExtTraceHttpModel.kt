/*
 * Sends an HTTP TRACE with OkGo's TraceRequest from a coroutine and always resumes with a
 * Response<T>. On Dispatchers.IO the url goes through MMCHostManage.checkMMCHost, and the request
 * gets its optional params, headers, cache settings and the converter. adapt() is cast to a
 * CacheRequestHandler, and its cacheResponse is checked for null. A present result is turned into
 * a Response whose core and msg come from HttpErrorUtil.getErrorInfo, while a null result or any
 * thrown error yields null data and the Throwable.
 */
package oms.mmc.fast.ext

import app.request.CacheRequestHandler
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.TraceRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import download2.ResponseConverter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 协程的Trace请求http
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
suspend fun <T> traceHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // The IO dispatcher carries the request work, so the caller only suspends.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val traceRequest = TraceRequest<T>(MMCHostManage.getInstance().checkMMCHost(url))
            params?.let {
                traceRequest.params(it)
            }
            header?.let {
                traceRequest.headers(it)
            }
            // isUseCache gates the whole cache block; when it is false, cacheKey and cacheTime are
            // unused.
            if (isUseCache) {
                traceRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    traceRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    traceRequest.cacheTime(cacheTime)
                } else {
                    // The default lifetime is TimeUnit.HOURS.toMillis(2) = 7,200,000 ms.
                    traceRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            // The converter is set last, just before adapt() turns the request into a handler.
            traceRequest.converter(converter)
            try {
                // Failures from adapt() or the cast are caught below and returned as an error
                // Response.
                val cacheRequestHandler = traceRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    // The exception is carried only for a failed result, while data is taken from
                    // the result either way.
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data, if (result.isSuccessful) null else result.exception
                    )
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // Code -1 on success turns into 200 with "成功"; a code such as 203 remains
                        // unchanged with its msg.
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
                // Thrown errors give a Response with null data cast to T and the Throwable; core
                // and msg are not assigned here.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }
        }
    }
}
