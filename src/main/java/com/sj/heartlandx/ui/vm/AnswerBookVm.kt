/*
 * Sends a user's question to the answer endpoint and exposes the outcome as LiveData for a screen
 * to observe. submitQuestion checks the input, clears the previous answer, runs a blocking POST
 * inside a cancellable coroutine, then either stores the answer or shows a toast; reset clears the
 * same fields. loading is true from the start of a request until the result block or the error
 * handler runs, and showTip turns true after an answer is stored unless tipSuppressed is set.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.createErrorHandler
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.AnswerBookBean
import com.sj.heartlandx.bean.AnswerBookData
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AnswerBookVm : LoadingViewModel() {

    /**
     * 是否长屏显示提问提示
     */
    val showTip: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * When true, the check after a stored answer never sets showTip.
     */
    var tipSuppressed: Boolean = false

    /**
     * 下方的回答内容
     */
    val answerData: MutableLiveData<AnswerBookData?> = MutableLiveData()

    val answerText: MutableLiveData<String> = MutableLiveData("")
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * @param question: 用户输入
     * */
    fun submitQuestion(question: String?) {
        // Only null or "" are rejected; a question of spaces is still sent.
        if (question.isNullOrEmpty()) {
            showToast(R.string.app_answer_book_tip_input_question.getStringRes())
            return
        }
        viewModelScope.launch {
            // Clearing the old answer first means a failed request leaves nothing stale on screen.
            loading.value = true
            answerData.value = null
            answerText.value = ""
            val r = withIOResultDefault {
                val headers = HttpHeaders()
                headers.put(ApiRepository.getAuthHeaders())
                val params = HttpParams()
                params.put("question", question)
                val request = MMCHttp.post<AnswerBookBean>("${ApiRepository.PSYCHOLOGY_BASE_URL}/api/app/answer/get")
                suspendCancellableCoroutine<AnswerBookBean> { cont ->
                    request.params(params)
                    request.headers(headers)
                    val type = object : TypeToken<AnswerBookBean>() {}.type
                    request.converter(GsonResponseConverter<AnswerBookBean>(type))
                    val call = request.adapt()
                    // Cancel the HTTP call when the coroutine is cancelled
                    cont.invokeOnCancellation { call.cancel() }
                    // execute blocks until the server replies, so the coroutine stays suspended
                    // for the whole round trip.
                    val response = call.execute()
                    // If the coroutine was cancelled while execute ran, the result is dropped
                    // instead of being delivered.
                    if (!cont.isCompleted && cont.isActive) {
                        if (response.isSuccessful) {
                            cont.resume(response.body())
                        } else if (response.rawResponse?.body != null) {
                            // The server answered with an error body
                            val errorInfo = HttpErrorUtil.getErrorInfo(response)
                            // A missing message becomes an empty string, so the exception always
                            // has a text.
                            cont.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                        } else {
                            // With neither a success nor an error body, the call's own exception
                            // is used, or UnknownError when there is none.
                            cont.resumeWithException(response.exception ?: UnknownError())
                        }
                    }
                }
            }.acceptResult<AnswerBookBean> {
                hideLoading()
                val answerData = answerData
                var text = it.data?.answerZh ?: ""
                // An answer counts only with non-empty answerZh; for example data with answerZh
                // null gives text "" and the toast shows msg, or the generic server error if msg
                // is null.
                if (it.data != null && text.isNotEmpty()) {
                    answerData.value = it.data
                    answerText.value = text
                } else {
                    showToast(it.msg ?: R.string.service_http_server_error.getStringRes())
                }
                loading.value = false
                // answerData here is the local alias of the field, so this reads the value just
                // stored.
                if (!tipSuppressed && answerData.value != null) {
                    showTip.value = true
                }
            }
            val errorHandler = createErrorHandler {
                hideLoading()
                loading.value = false
            }
            // The error handler is given r only when it is non-null; it turns loading off as the
            // result block does.
            if (r != null) {
                errorHandler.accept(r)
            }
        }
    }

    /** Clears the shown answer so a new question can be asked. */
    fun reset() {
        // showTip is not reset by submitQuestion, so clearing it here hides the tip before the
        // next question.
        answerData.value = null
        answerText.value = ""
        // The answer panel gives way to the question field again.
        showTip.value = false
    }
}
