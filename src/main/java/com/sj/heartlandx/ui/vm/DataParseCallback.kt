/*
 * Connects a callback-based string HTTP request to a suspended coroutine. On success the caller
 * resumes with the string under the data key of the response JSON. On an error it resumes with an
 * exception.
 */
package com.sj.heartlandx.ui.vm

import app.net.callback.StringCallback
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.exception.DataCheckException
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import app.http.HttpResult
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DataParseCallback(
    private val continuation: CancellableContinuation<String>
) : StringCallback() {

    override fun onError(response: HttpResult<String>?) {
        super.onError(response)
        val errorInfo = HttpErrorUtil.getErrorInfo(response)
        val msg = getStringRes(R.string.service_login_check_error)
        val exception = DataCheckException(errorInfo.code, msg)
        // The isActive check skips a continuation that was cancelled or already resumed, because
        // resuming twice throws.
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onSuccess(response: HttpResult<String>) {
        try {
            val data = response.data
            // This throws if the body is not a JSON object or has no data key, and the catch
            // passes that failure to the caller. For example, a body of {"data":"x"} resumes with
            // x.
            val json = JSONObject(data).getString("data")
            if (continuation.isActive) {
                continuation.resume(json)
            }
        } catch (t: Throwable) {
            if (continuation.isActive) {
                continuation.resumeWithException(t)
            }
        }
    }
}
