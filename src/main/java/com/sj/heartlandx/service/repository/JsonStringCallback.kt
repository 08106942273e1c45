/*
 * Turns a string HTTP callback into the result of a suspended coroutine. An error response resumes
 * the continuation with an AppCoreException that carries the HTTP error code and errorMessage. A
 * success response is parsed as JSON, and its "data" string must parse as user info. The profile
 * tracker is then notified, and the coroutine resumes with that raw data string.
 */
package com.sj.heartlandx.service.repository

import app.http.HttpResult
import app.net.callback.StringCallback
import app.startup.MainApplication
import app.userprofile.UserProfileTracker
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.exception.AppCoreException
import com.velviria.talvavan.login.http.LoginJsonParser
import errors.AppErrors
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Wraps OkGo callback style into a suspend call.
 */
class JsonStringCallback(
    val errorMessage: String,
    val listener: MainApplication,
    val continuation: CancellableContinuation<String>
) : StringCallback() {

    override fun onError(response: HttpResult<String>) {
        super.onError(response)
        val error = HttpErrorUtil.getErrorInfo(response)
        val exception = AppCoreException(error.code, errorMessage)
        // isActive is false once the continuation is cancelled or already completed, so a late
        // callback does nothing.
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onSuccess(result: HttpResult<String>) {
        val continuation = continuation
        try {
            val source = result.data
            val json = JSONObject(source)
            val data = json.getString("data")
            val userInfo = LoginJsonParser.parseUserInfo(data)
            if (userInfo == null) {
                // A null user info fails the call with errorMessage, even when the JSON itself was
                // well formed.
                throw AppErrors.PARSE_ERROR.copy(message = errorMessage)
            }
            UserProfileTracker.trackUserInfo(listener, false)
            if (continuation.isActive) {
                continuation.resume(data)
            }
        } catch (ex: Throwable) {
            if (continuation.isActive) {
                continuation.resumeWithException(ex)
            }
        }
    }
}
