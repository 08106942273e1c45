/*
 * Fetches the mine-tab resource blocks over HTTP and wraps the outcome in IResult. A GET to the
 * common resource endpoint gets fixed module and type parameters and a Gson converter. It is then
 * adapted into a call whose cache response is read inside a cancellable coroutine. Cancelling that
 * coroutine cancels the call through CancelOnCompletion. A successful response resumes with its
 * data, while a failure resumes with an exception.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.MineTabResourceData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun fetchMineTabResource(): IResult<BaseData<MineTabResourceData>> {
    return try {
        val params = HttpParams()
        params.put("module", "qsjy_setup")
        params.put("type", "relation")

        val request =
            MMCHttp.get<BaseData<MineTabResourceData>>("${ApiRepository.API_BASE_URL}/live/common/resource")
        val resultData = suspendCancellableCoroutine<BaseData<MineTabResourceData>> { c ->
            request.params(params)
            // Passing the TypeToken's type keeps the generic arguments that erasure would
            // otherwise drop.
            request.converter(GsonResponseConverter(MineTabResourceDataToken().type))
            val call = request.adapt()
            c.invokeOnCancellation(CancelOnCompletion(call))
            val response =
                call.getCacheResponse()
            // Skips resuming once the continuation has been cancelled or completed.
            if (!c.isCompleted && c.isActive) {
                if (response.isSuccessful) {
                    c.resume(response.data)
                } else {
                    val exception =
                        if (response.response?.body != null) {
                            val errorInfo = HttpErrorUtil.getErrorInfo(response)
                            HttpServerException(
                                errorInfo.code,
                                errorInfo.msg ?: ""
                            )
                        } else {
                            response.error ?: UnknownError()
                        }
                    c.resumeWithException(exception)
                }
            }
        }

        // Reached only after a successful resume.
        IResult.Success(resultData)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
