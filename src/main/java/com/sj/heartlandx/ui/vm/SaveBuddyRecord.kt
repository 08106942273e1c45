/*
 * Creates or updates a buddy record by POSTing form fields taken from the arguments and the view
 * model's state, and returns the parsed BuddyData in an IResult. The target path depends on
 * whether the view model's buddy already has an id, and that same path is signed into the headers.
 * Execution follows loadRelationships: the adapted call runs synchronously inside
 * suspendCancellableCoroutine, and cancelling the coroutine cancels the call. Any exception
 * reaching the outer catch becomes IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.reflect.TypeToken

suspend fun BuddyEditVm.saveBuddyRecord(
    nickname: String,
    gender: String,
    birthday: String,
    birthPlace: String?,
    residePlace: String?
): IResult<BuddyData> {
    return try {
        val repo = ApiRepository
        // With no logged-in user, user_id is still sent, as an empty string.
        val userId = ServiceLoginManage.currentUserCenterId() ?: ""
        // This is null when no job is selected, and relationship_id is then left out.
        val relationshipsId = stateFlow.value.job.value?.id
        val isPublic = stateFlow.value.isPublic.value
        // Either value is a non-empty string, so daylight_saving is always sent.
        val daylightSaving = if (isPublic) "1" else "0"
        // The email state value is sent under the remarks key.
        val email = stateFlow.value.email.value

        // A null or empty buddy id selects the create path; an id of "42" gives
        // "/order_app/record_v2/42".
        val relatePath = if (buddy?.id.isNullOrEmpty()) {
            "/order_app/record_v2"
        } else {
            "/order_app/record_v2/${buddy?.id}"
        }
        val params = HttpParams().apply {
            put("device_sn", AppInfo.getUniqueId2())
            put("user_id", userId)
            put("nickname", nickname)
            put("gender", gender)
            put("birthday", birthday)
            // Optional fields are added only when they are non-null and non-empty, so blank values
            // are omitted rather than sent.
            if (!birthPlace.isNullOrEmpty()) {
                put("birth_place", birthPlace)
            }
            if (!residePlace.isNullOrEmpty()) {
                put("reside_place", residePlace)
            }
            if (!relationshipsId.isNullOrEmpty()) {
                put("relationship_id", relationshipsId)
            }
            if (daylightSaving.isNotEmpty()) {
                put("daylight_saving", daylightSaving)
            }
            if (!email.isNullOrEmpty()) {
                put("remarks", email)
            }
        }
        val headers = HttpHeaders().apply {
            put(repo.getAuthHeaders())
            // 请求签名头
            put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "POST", relatePath))
        }

        val request = com.lzy.okgo.OkGo.post<BuddyData>(ApiRepository.API_BASE_URL + relatePath).apply {
            this.params(params)
            this.headers(headers)
            // An anonymous TypeToken subclass keeps the generic BuddyData type at runtime, just as
            // RelationshipsDataType does.
            this.converter(GsonResponseConverter<BuddyData>(object : TypeToken<BuddyData>() {}.type))
        }
        val cacheStrategy = request.adapt()
        // 同步执行请求，按结果恢复协程
        val result = suspendCancellableCoroutine<BuddyData> { continuation ->
            continuation.invokeOnCancellation {
                cacheStrategy.cancel()
            }
            val result = cacheStrategy.execute()
            // A coroutine that was cancelled during execute() is left unresumed and ends with its
            // CancellationException.
            if (continuation.isCancelled) {
                return@suspendCancellableCoroutine
            }
            if (!continuation.isActive) {
                // 协程已完成
                return@suspendCancellableCoroutine
            }
            val resp = result
            if (resp.isSuccessful) {
                val data = result.body()
                continuation.resume(data)
            } else {
                // A response body supplies the server's error code and message; otherwise the
                // call's own exception, or UnknownError, is thrown.
                if (resp.rawResponse?.body != null) {
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    continuation.resumeWithException(
                        HttpServerException(
                            errorInfo.code,
                            errorInfo.msg ?: ""
                        )
                    )
                } else {
                    continuation.resumeWithException(
                        result.exception ?: UnknownError()
                    )
                }
            }
        }
        IResult.Success(result)
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
