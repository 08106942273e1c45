/*
 * Posts a session's type and duration to the meditation-create endpoint on an IO coroutine and
 * wraps the parsed reply or any exception in an IResult that the caller awaits.
 * MeditateDataTypeToken supplies the generic reply type to the Gson converter. Once the data
 * arrives, a finish broadcast is sent and the finish screen opens with it, between showing and
 * hiding the loading indicator.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import android.content.Intent
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTotalData
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.ui.activity.MeditateFinishActivity
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Records a meditation session on the server, then opens the finish screen.
 *
 * @param scope Scope the request runs in
 * @param context Context
 * @param duration Duration in seconds
 * @param mode Meditate mode
 */
suspend fun MeditateSetupVm.startMeditate(
    scope: CoroutineScope,
    context: Context,
    duration: Long,
    mode: MeditateMode
) {
    showLoading()
    // Runs in the given scope on Dispatchers.IO; every exception is caught below and becomes
    // IResult.Error, so the deferred completes with a value rather than failing.
    val deferred = scope.async(Dispatchers.IO) {
        try {
            val type = mode.type
            val headers = HttpHeaders()
            headers.put(ApiRepository.commonHeaders())
            val params = HttpParams()
            params.put("type", type)
            params.put("duration", duration.toString())
            val request = MMCHttp.post<BaseData<MeditateTotalData>>(ApiRepository.API_BASE_URL + "/live/meditation/create")
            // Bridges the HTTP call into a suspending value: success resumes with the parsed data,
            // any other outcome resumes with an exception that the outer catch converts.
            val body = suspendCancellableCoroutine<BaseData<MeditateTotalData>> { continuation ->
                request.params(params)
                request.headers(headers)
                val responseType = MeditateDataTypeToken().type!!
                request.converter(GsonResponseConverter(responseType))
                val call = request.adapt()
                // Cancel the HTTP call when the coroutine is cancelled
                continuation.invokeOnCancellation { call.cancel() }
                val response = call.getCacheResponse()
                // Resumes only while the continuation is still active, so a call cancelled through
                // invokeOnCancellation is not resumed again.
                if (!continuation.isCancelled && continuation.isActive) {
                    if (response.isSuccessful) {
                        continuation.resume(response.data)
                    } else if (response.response?.body != null) {
                        val errorInfo = HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                    } else {
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
            }
            IResult.Success(body)
        } catch (e: Exception) {
            IResult.Error(e)
        }
    }
    val result: MeditateTotalData = deferred.awaitBaseData()
    // Overrides durationSum with the requested duration, for example 600 for a ten-minute session.
    val data = result.copy(durationSum = duration)
    val intent = Intent()
    intent.action = "br_key_meditate_finish"
    FeatureCore.sendBroadcast("br_key_meditate_finish", intent)
    // The cast selects the Parcelable overload of putExtra.
    context.startActivity(context.createIntent(MeditateFinishActivity::class.java).putExtra("extra_data", data as android.os.Parcelable))
    hideLoading()
}
