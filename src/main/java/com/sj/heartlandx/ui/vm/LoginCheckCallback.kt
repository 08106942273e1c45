/*
 * Bridges a string HTTP callback to a suspended coroutine: a successful response resumes it with
 * the body's "data" field, and an HTTP error or a parse failure resumes it with an exception.
 */
package com.sj.heartlandx.ui.vm

import app.net.callback.StringCallback
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.exception.DataCheckException
import com.sj.heartlandx.R
import app.http.HttpResult
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class LoginCheckCallback(private val continuation: CancellableContinuation<String>) : StringCallback() {
  override fun onError(t: HttpResult<String?>?) {
    super.onError(t)
    val errorInfo = HttpErrorUtil.getErrorInfo(t)
    val loginFail = kotlinx.serialization.json.internal.b_2.n(R.string.service_login_check_error)
    val exception = DataCheckException(errorInfo.code, loginFail)
    // The isActive check skips a continuation that was cancelled or already resumed, since
    // resuming twice throws.
    if (continuation.isActive) continuation.resumeWithException(exception)
  }

  override fun onSuccess(t: HttpResult<String>) {
    try {
      val jsonObject = JSONObject(t.data)
      // getString throws when the key is absent, and that lands in the catch below.
      val data = jsonObject.getString("data")
      if (continuation.isActive) {
        val kotlinResult = Result.success(data)
        continuation.resumeWith(kotlinResult)
      }
    }catch (it : Throwable){
      if (continuation.isActive) continuation.resumeWithException(it)
    }
  }
}
