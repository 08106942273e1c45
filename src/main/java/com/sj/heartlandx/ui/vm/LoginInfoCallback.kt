/*
 * Resumes a suspended login request with the user JSON from the response's "data" field, stamped
 * with the local login time, or with a login error whose message depends on the server error code.
 */
package com.sj.heartlandx.ui.vm

import android.text.TextUtils
import app.net.callback.StringCallback
import com.lzy.okgo.utils.HttpErrorUtil
import com.sj.heartlandx.R
import errors.AppErrors
import app.http.HttpResult
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class LoginInfoCallback(private val continuation: CancellableContinuation<String?>) : StringCallback() {
  override fun onError(t: HttpResult<String?>?) {
    super.onError(t)
    val errorInfo = HttpErrorUtil.getErrorInfo(t)
    // Code 304025 gets its own string; any other code uses the server message, falling back to a
    // generic string when that message is null.
    val errorTitle = if (errorInfo.code == 304025) kotlinx.serialization.json.internal.b_2.n(R.string.service_login_check_error_for_service) else errorInfo.msg ?: kotlinx.serialization.json.internal.b_2.n(R.string.service_login_check_error)
    val exception = AppErrors.loginError.copy(message = errorTitle)
    if (continuation.isActive) continuation.resumeWithException(exception)
  }

  override fun onSuccess(t: HttpResult<String>) {
    try {
      val jsonObject = JSONObject(t.data)
      val data = jsonObject.getString("data")
      var finalData: String? = null
      // Empty data, or data that is not a JSON object, leaves finalData null, so the caller is
      // resumed with null rather than with an exception.
      if (!TextUtils.isEmpty(data)) {
        try {
          val user = JSONObject(data)
          user.put("login_time", System.currentTimeMillis())
          finalData = user.toString()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      if (continuation.isActive) {
        val kotlinResult = Result.success(finalData)
        continuation.resumeWith(kotlinResult)
      }
    }catch (it : Throwable){
      if (continuation.isActive) continuation.resumeWithException(it)
    }
  }
}
