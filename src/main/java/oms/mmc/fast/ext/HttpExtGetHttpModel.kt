/*
 * Sends an HTTP GET built by MMCHttp.get and returns the outcome as a Response<T> from a
 * suspending call. Work moves to Dispatchers.IO. The request gets its optional params, headers and
 * cache settings, and then the converter. adapt() must then produce a CacheRequestHandler whose
 * cacheResponse decides the result. A non-null result is mapped through HttpErrorUtil.getErrorInfo
 * into core and msg, while every thrown error resumes the coroutine with a data-less Response
 * holding the Throwable.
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
 * 协程的Get请求http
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
suspend fun <T> getHttpModel(
    url: String, params: HttpParams? = null, header: HttpHeaders? = null,
    isUseCache: Boolean = false, cacheKey: String? = null, cacheTime: Long? = null,
    converter: ResponseConverter<T>
): oms.mmc.fast.vm.model.Response<T> {
    // Switching to the IO dispatcher keeps request building and reading off the caller's thread.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val getRequest = MMCHttp.get<T>(url)
            params?.let {
                getRequest.params(it)
            }
            header?.let {
                getRequest.headers(it)
            }
            // With isUseCache false the request is left with its default cache mode, and cacheKey
            // and cacheTime have no effect.
            if (isUseCache) {
                getRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                cacheKey?.let {
                    // The key is set only when given; a null cacheKey leaves whatever key the
                    // request already has.
                    getRequest.cacheKey(it)
                }
                if (cacheTime != null) {
                    getRequest.cacheTime(cacheTime)
                } else {
                    // Default lifetime when cacheTime is null: 2 hours, or 7,200,000 ms.
                    getRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
                }
            }
            // The converter is attached last, after all other settings and before adapt() is
            // called.
            getRequest.converter(converter)

            try {
                val cacheRequestHandler = getRequest.adapt() as CacheRequestHandler<T>
                val result = cacheRequestHandler.cacheResponse
                if (result != null) {
                    // The exception is attached only for an unsuccessful result; a successful one
                    // passes its data with a null error.
                    val response = oms.mmc.fast.vm.model.Response<T>(
                        result.data, if (result.isSuccessful) null else result.exception
                    )
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    if (!result.isSuccessful) {
                        response.core = errorInfo.code
                        response.msg = errorInfo.msg
                    } else {
                        // The -1 code is remapped only on success: code -1 gives core 200 and
                        // "成功", while a code such as 201 stays 201 with its own msg.
                        response.core = if (errorInfo.code == -1) 200 else errorInfo.code
                        response.msg = if (errorInfo.code == -1) "成功" else errorInfo.msg
                    }
                    continuation.resume(response)
                } else {
                    // A missing result is thrown on purpose so one catch handles both thrown and
                    // missing outcomes.
                    throw NullPointerException()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The catch resumes with null data cast to T and the caught Throwable, and leaves
                // core and msg unassigned.
                continuation.resume(oms.mmc.fast.vm.model.Response<T>(null as T, e))
            }

        }
    }
}
