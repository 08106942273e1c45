/*
 * Saves a new user's profile in two network steps inside one coroutine scope, with a loading
 * indicator shown before them. First it writes the nickname, the birthday in seconds and the
 * gender onto the passed user info, posts it with the session access token on the IO dispatcher,
 * parses the reply and stores it in the login session. Then it posts a record built from the same
 * inputs, wrapping a blocking call in a cancellable continuation, and on success stores and
 * broadcasts the returned data. Any exception that escapes skips both hideLoading and onFinish.
 */
package com.sj.heartlandx.ui.vm


import android.content.Intent
import android.view.View
import app.startup.MainApplication
import com.google.android.material.internal.i_2
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.feature.core.FeatureCore
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.velviria.talvavan.login.http.LoginJsonParser
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import errors.AppErrors
import mmc.http.MMCHttp
import login.session.LoginSession
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun NewbieFillVm.saveNewbieInfo(
    cloneUserInfo: TalvavanUserInFo,
    nickname: String,
    pickedCalendar: Calendar,
    onFinish: () -> Unit,
    it: View
) {
    coroutineScope {
        showLoading()
        val accessToken = LoginSession.getInstance().accessToken

        /********* upload base info *********/
        val updateData =
            cloneUserInfo.apply {
                // apply changes cloneUserInfo itself, so the caller's object also gets the new
                // nickname, birthday and gender.
                this.nickName = nickname
                // Dividing by 1000 turns milliseconds into whole seconds, for example 946684800000
                // becomes 946684800.
                this.birthday = pickedCalendar.timeInMillis / 1000
            }


        // "male" maps to 1 and "female" maps to 0. Any other value keeps whatever gender the
        // copied info already had.
        when (stateFlow.value.selectedGender.value) {
            "male" -> {
                updateData.gender = 1
            }

            "female" -> {
                updateData.gender = 0
            }
        }

        // Exceptions from the update request are caught and wrapped in IResult.Error instead of
        // being thrown inside the async block.
        val updateResult = async(Dispatchers.IO) {
            try {
                IResult.Success(
                    ApiRepository.updateUserInfo(
                        accessToken,
                        updateData,
                        "提交失败"
                    )
                )
            } catch (e: Exception) {
                IResult.Error(e)
            }
        }.awaitData()

        // If the reply cannot be parsed, the flow stops here, before the session is saved or the
        // record is posted.
        val loginJsonParser = LoginJsonParser.parseUserInfo(updateResult)
            ?: throw AppErrors.INFO_DATA_NOT_FOUND
        val loginSession = LoginSession.getInstance()
        // Without a session instance, the user is neither saved nor announced, but the record
        // upload still runs.
        if (loginSession != null) {
            loginSession.saveUser(
                MainApplication.getInstance(),
                updateResult,
                loginJsonParser
            )
            ServiceLoginManage.sendLoginAction(it.context, 4)
        }

        /********* upload single info ************/
        val singleResult = async(Dispatchers.IO) {
            try {
                // A missing center id is sent as an empty string.
                val userId = ServiceLoginManage.currentUserCenterId() ?: ""
                val formatBirth = i_2.x(pickedCalendar, "yyyyMMddHHmm")
                val useGender = stateFlow.value.selectedGender.value
                val startParams = HttpParams().apply {
                    put("device_sn", AppInfo.getUniqueId2())
                    put("user_id", userId)
                    put("nickname", nickname)
                    // This sends the raw selected gender string, not the 1 or 0 used in the first
                    // step.
                    put("gender", useGender)
                    put("birthday", formatBirth)
                    put("birth_place", "北京市-北京市-东城区")
                    put("reside_place", "北京市-北京市-东城区")
                }
                // The signature is computed over host, method and path, so the path must match the
                // URL built on the next line.
                val headers = HttpHeaders().apply {
                    put(ApiRepository.getAuthHeaders())
                    put(
                        PayHttpApi.signHeaders(
                            ApiRepository.API_HOST,
                            "POST", "/order_app/record_v2"
                        )
                    )
                }
                val request = MMCHttp.post<BuddyData>("${ApiRepository.API_BASE_URL}/order_app/record_v2")
                IResult.Success(
                    suspendCancellableCoroutine<BuddyData> { continuation ->
                        request.params(startParams)
                        request.headers(headers)
                        val type = BuddyDataTypeToken().type
                        request.converter(GsonResponseConverter<BuddyData>(type))
                        val call = request.adapt()
                        // If the waiting coroutine is cancelled, the underlying request call is
                        // cancelled too.
                        continuation.invokeOnCancellation(RequestCancelHandler(call))
                        @Suppress("UNCHECKED_CAST")
                        val response = call.execute()
                        // Resuming only while the continuation is active avoids resuming it after
                        // a cancellation.
                        if (!continuation.isCompleted && continuation.isActive) {
                            if (response.isSuccessful()) {
                                continuation.resume(response.body())
                            } else if (response.rawResponse?.body != null) {
                                // Server answered with an error body
                                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                                continuation.resumeWithException(
                                    HttpServerException(errorInfo.code, errorInfo.msg ?: "")
                                )
                            } else {
                                // With no error body, the call's own exception is used, or
                                // UnknownError if it has none.
                                continuation.resumeWithException(response.exception ?: UnknownError())
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                IResult.Error(e)
            }
        }.await()

        when (singleResult) {
            is IResult.Success -> {
                ServiceRecordManager.savePickedSingle(singleResult.data)
                val intent = Intent("br_key_picked_single_record")
                FeatureCore.sendBroadcast("br_key_picked_single_record", intent)
            }
            is IResult.Error -> {
                val error = singleResult.exception
                // Server code 10155 is swallowed, so the flow finishes normally without saving a
                // record. Any other error is rethrown.
                if (error !is HttpServerException || error.code != 10155) {
                    throw error
                }
            }
        }

        // Reached only when neither step threw.
        hideLoading()
        onFinish()
    }
}
