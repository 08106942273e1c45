/*
 * Turns the callback of a send-code request into a coroutine result. Success resumes with true,
 * whatever the response holds. An error resumes with a DataCheckException that carries the server
 * code and a message.
 */
package com.sj.heartlandx.ui.vm

import app.net.callback.StringCallback
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.exception.DataCheckException
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import app.http.HttpResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendCodeCallback(
    private val continuation: CancellableContinuation<Boolean>
) : StringCallback() {

    override fun onError(response: HttpResult<String>?) {
        super.onError(response)
        val errorInfo = HttpErrorUtil.getErrorInfo(response)
        // Code 304072 gets its own string. Otherwise the server message is used, with a fixed
        // string as the fallback when that message is null.
        val msg = if (errorInfo.code == 304072) {
            getStringRes(R.string.service_login_code_send_error_pic)
        } else {
            errorInfo.msg ?: getStringRes(R.string.app_login_code_send_error)
        }
        val exception = DataCheckException(errorInfo.code, msg)
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onSuccess(response: HttpResult<String>) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
