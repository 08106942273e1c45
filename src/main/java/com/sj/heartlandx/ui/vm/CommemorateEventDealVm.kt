/*
 * Backs a screen that creates, edits or deletes an anniversary event. The form lives in LiveData
 * fields plus one StateFlow. loadData fills them with defaults when eventId is empty, or from the
 * detail endpoint otherwise. Save, edit and delete each run a blocking HTTP call inside
 * suspendCancellableCoroutine through withIOResultDefault, which yields an IResult. A server reply
 * of "true" shows a toast, broadcasts "br_key_event_change" with change type 1 (create), 2 (edit)
 * or 3 (delete), and finishes the activity. Set eventId before loadData, since loadDataJob chooses
 * its branch from it.
 */
package com.sj.heartlandx.ui.vm

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.successConsumer
import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.expansion.supportActivity
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.bindLoadingJob
import com.velviria.app.core.vm.loadingErrorConsumer
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CommemorateDetailData
import com.sj.heartlandx.service.repository.ApiRepository
import app.diary.BackgroundBinder.BackgroundItem
import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import app.util4.AppHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CommemorateEventDealVm : LoadingViewModel() {
    /** 传入的日期（yyyy-MM-dd）。为空时读取当天日期。 */
    var initialDate: String? = null

    /** 为空表示新增事件，不为空表示编辑事件。 */
    val eventId = MutableLiveData<String?>()
    /**
     * Title text; it is trimmed both for the blank check in editEvent/saveEvent and when sent as
     * "title".
     */
    val titleFlow = MutableStateFlow("")
    /**
     * Date sent as "date_at"; while it is null or empty, editEvent and saveEvent return without a
     * request or any message.
     */
    val dateAt = MutableLiveData<String?>()
    /**
     * Display-only label; requestEvent never sends it.
     */
    val superDate = MutableLiveData<String?>()
    /**
     * Sent as is_top 1 or 0; a loaded isTop of 1 maps to true and any other value to false.
     */
    val isTop = MutableLiveData(false)
    /**
     * Selected background URL, mirrored into the selected flags of backgroundItems by
     * updateBackgroundSelection.
     */
    val background = MutableLiveData<String?>()
    /**
     * Typed as List<Any>, so only elements that are BackgroundItem get their selected flag
     * updated.
     */
    val backgroundItems = MutableLiveData<List<Any>>()
    /**
     * Built on first use; each element becomes one BackgroundItem the first time the item list is
     * empty.
     */
    private val backgroundOptions by lazy { BackgroundOptions() }

    /**
     * The first call builds the items from backgroundOptions. Later calls flip the flags in place
     * and post the same list again, so observers see the new selection. A null selection is
     * compared as an empty string.
     */
    fun updateBackgroundSelection(selected: String?) {
        background.value = selected
        val current = backgroundItems.value
        if (current.isNullOrEmpty()) {
            val items = backgroundOptions.map { BackgroundItem(it, (selected ?: "") == it) }
            backgroundItems.value = items
        } else {
            current.forEach { item ->
                if (item is BackgroundItem) {
                    // Mutates the existing item; the reassignment below is what notifies
                    // observers, because setValue dispatches even for the same reference.
                    item.selected = (selected ?: "") == item.bgUrl
                }
            }
            backgroundItems.value = current
        }
    }

    /**
     * Calls the update endpoint. The title check comes before the date check, so a blank title
     * always shows the toast, while a missing date returns silently.
     */
    fun editEvent(view: View) {
        AppHelper.hideActivityKeyboard(view.supportActivity)
        if (titleFlow.value.trim().isEmpty()) {
            com.velviria.app.core.expansion.showToastRes(R.string.app_tip_edit_event_title)
            return
        }
        val date = dateAt.value
        if (!date.isNullOrEmpty()) {
            val job = doUIJob(exceptionHandler) {
                editEventJob(view)
            }
            // Ties the loading state to this job; without it, no loading is shown while the update
            // runs.
            bindLoadingJob(job)
        }
    }

    /**
     * 保存（新增）事件：调用“添加纪念日事件”接口。
     * 与 [editEvent] 的区别：[editEvent] 调用“修改”接口(/live/anniversary/event/update)，
     * 本方法调用“添加”接口(/live/anniversary/event/create)，无需传 id。
     */
    fun saveEvent(view: View) {
        AppHelper.hideActivityKeyboard(view.supportActivity)
        if (titleFlow.value.trim().isEmpty()) {
            com.velviria.app.core.expansion.showToastRes(R.string.app_tip_edit_event_title)
            return
        }
        val date = dateAt.value
        if (!date.isNullOrEmpty()) {
            // Same flow as editEvent, but the job calls the create endpoint and reports change
            // type 1.
            val job = doUIJob(exceptionHandler) {
                saveEventJob(view)
            }
            bindLoadingJob(job)
        }
    }

    /**
     * Unlike edit and save, this job is not passed to bindLoadingJob; loadDataJob calls
     * showLoading itself.
     */
    fun loadData() {
        doUIJob(exceptionHandler) {
            loadDataJob()
        }
    }

    private suspend fun loadDataJob() {
        showLoading()
        val id = eventId.value
        // New-event branch. If initialDate is null, or the call on it yields null, the current
        // time is used. For example, initialDate "2024-13-99" that yields null falls back to now.
        if (id.isNullOrEmpty()) {
            val date = initialDate
            val parsed = if (date != null) {
                com.google.android.material.internal.i_2.I(date, "yyyy-MM-dd")?.time
                    ?: java.util.Calendar.getInstance().time
            } else {
                java.util.Calendar.getInstance().time
            }
            titleFlow.value = ""
            dateAt.value = com.google.android.material.internal.i_2.w("yyyy-MM-dd", parsed)
            // Joins the pattern-formatted date and the DateTextFormatter text with a single space.
            val superDate = com.google.android.material.internal.i_2.w("yyyy年MM月dd日", parsed) + " " + com.sj.heartlandx.service.manage.DateTextFormatter.format(parsed)
            
            this.superDate.value = superDate
            isTop.value = false
            // Passing null clears every selection and builds the item list if it is still empty.
            updateBackgroundSelection(null)
            showRefreshSuccess()
        } else {
            // Copies the server fields into the form; a null title becomes an empty string.
            fun handleLoadSuccess(data: CommemorateDetailData) {
                titleFlow.value = data.title ?: ""
                dateAt.value = data.dateAt
                superDate.value = data.superDate
                isTop.value = data.isTop == 1
                updateBackgroundSelection(data.background)
                showRefreshSuccess()
            }
            // Collects either the request error or a failure thrown while checking or applying the
            // data, so both reach one consumer below.
            var throwable: Exception? = null
            when (val it = withIOResultDefault { requestLoadData() }) {
                is IResult.Success -> {
                    try {
                        // checkData may throw for an unusable payload; the catch routes that
                        // through defaultErrorConsumer instead of the coroutine's
                        // exceptionHandler.
                        handleLoadSuccess(it.data.checkData())
                    } catch (e: Exception) {
                        throwable = e
                    }
                }
                is IResult.Error -> {
                    throwable = it.exception
                }
            }
            defaultErrorConsumer().apply { throwable?.let { accept(it) } }
        }
    }

    /**
     * GET detail for eventId with the auth headers. call.execute blocks the current thread until
     * the response arrives. The result is the raw BaseData; loadDataJob unwraps it with checkData.
     */
    private suspend fun requestLoadData(): BaseData<CommemorateDetailData> =
        suspendCancellableCoroutine { continuation ->
            val headers = HttpHeaders().apply {
                put(ApiRepository.getAuthHeaders())
            }
            val params = HttpParams().apply {
                put("id", eventId.value)
            }
            val request = MMCHttp
                .get<BaseData<CommemorateDetailData>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/detail")
                .params(params)
                .headers(headers)
                .converter(GsonResponseConverter(object : TypeTokenBase<BaseData<CommemorateDetailData>>() {}.type))
            val call = request.adapt()
            // Registered before execute, so cancelling the coroutine during the blocking call
            // cancels the HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
            val response = call.execute()
            // Resuming a continuation that was already cancelled is skipped, so a late response is
            // dropped.
            if (!continuation.isCancelled && continuation.isActive) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    val res = response.response
                    // A failed response that still has a body is turned into HttpServerException
                    // with the code and message that HttpErrorUtil reads from it. A null message
                    // becomes "".
                    if (res?.body != null) {
                        val error = com.lzy.okgo.utils.HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(
                            HttpServerException(
                                error.code,
                                error.msg ?: "",
                            )
                        )
                    } else {
                        // With no body, the call's own error is used, or UnknownError when there
                        // is none.
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
            }
        }

    private suspend fun editEventJob(view: View) {
        // Update request with the id included; on success, onEditResult reports change type 2.
        val result = withIOResultDefault { requestEvent("/live/anniversary/event/update", includeId = true) }
        // acceptResult hands the success data to the consumer and returns the failure, or null,
        // which is passed to loadingErrorConsumer only when non-null.
        val throwable = result.acceptResult(successConsumer<String> { onEditResult(view, it, 2) })
        loadingErrorConsumer().apply { throwable?.let { accept(it) } }
    }

    /**
     * 保存（新增）事件接口job：使用“添加纪念日事件”，
     * 接口地址 /live/anniversary/event/create，不传 id，其余参数同修改事件。
     */
    private suspend fun saveEventJob(view: View) {
        // Create request without an id; on success, onEditResult reports change type 1.
        val result = withIOResultDefault { requestEvent("/live/anniversary/event/create", includeId = false) }
        val throwable = result.acceptResult(successConsumer<String> { onEditResult(view, it, 1) })
        loadingErrorConsumer().apply { throwable?.let { accept(it) } }
    }

    /** 删除事件接口job：接口地址 /live/anniversary/event/delete，传 id。 */
    suspend fun deleteEventJob(view: View) {
        // Public suspend function, so the caller supplies the coroutine; onDeleteResult hides the
        // loading state.
        val result = withIOResultDefault { requestDeleteEvent() }
        val throwable = result.acceptResult(successConsumer<String> { onDeleteResult(view, it) })
        loadingErrorConsumer().apply { throwable?.let { accept(it) } }
    }

    /**
     * POST with only the id; it uses the same cancellation and error mapping as requestLoadData.
     */
    private suspend fun requestDeleteEvent(): BaseData<String> =
        suspendCancellableCoroutine { continuation ->
            val headers = HttpHeaders().apply {
                put(ApiRepository.getAuthHeaders())
            }
            val params = HttpParams().apply {
                put("id", eventId.value)
            }
            val request = MMCHttp
                .post<BaseData<String>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/delete")
                .params(params)
                .headers(headers)
                .converter(GsonResponseConverter(object : TypeTokenBase<BaseData<String>>() {}.type))
            val call = request.adapt()
            continuation.invokeOnCancellation { call.cancel() }
            val response = call.execute()
            if (!continuation.isCancelled && continuation.isActive) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    val res = response.response
                    if (res?.body != null) {
                        val error = com.lzy.okgo.utils.HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(
                            HttpServerException(
                                error.code,
                                error.msg ?: "",
                            )
                        )
                    } else {
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
            }
        }

    /**
     * Shared POST for create and update, built from the current form values. includeId selects the
     * update shape: the id is sent, and background is sent even when empty.
     */
    private suspend fun requestEvent(path: String, includeId: Boolean): BaseData<String> =
        suspendCancellableCoroutine { continuation ->
            val headers = HttpHeaders().apply {
                put(ApiRepository.getAuthHeaders())
            }
            val params = HttpParams().apply {
                if (includeId) put("id", eventId.value)
                put("title", titleFlow.value.trim())
                put("date_at", dateAt.value)
                // Both false and null send 0.
                put("is_top", if (isTop.value == true) 1 else 0)
                val bg = background.value
                // 修改接口总是传 background，添加接口仅在非空时传
                if (includeId || !bg.isNullOrEmpty()) put("background", bg)
            }
            val request = MMCHttp
                .post<BaseData<String>>(ApiRepository.API_BASE_URL + path)
                .params(params)
                .headers(headers)
                .converter(GsonResponseConverter(object : TypeTokenBase<BaseData<String>>() {}.type))
            val call = request.adapt()
            continuation.invokeOnCancellation { call.cancel() }
            val response = call.execute()
            if (!continuation.isCancelled && continuation.isActive) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    val res = response.response
                    if (res?.body != null) {
                        val error = com.lzy.okgo.utils.HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(
                            com.velviria.app.core.http.exception.HttpServerException(
                                error.code,
                                error.msg ?: "",
                            )
                        )
                    } else {
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
            }
        }

    /**
     * Success is only the exact string "true". Any other value, including null, shows the failure
     * toast and leaves the activity open. changeType is the value put in the broadcast extra.
     */
    internal fun onEditResult(view: View, data: String?, changeType: Int) {
        hideLoading()
        if (data == "true") {
            com.velviria.app.core.expansion.showToastRes(R.string.service_save_success)
            val intent = Intent("br_key_event_change").apply {
                putExtra("extra_event_change_type", changeType)
            }
            val action = intent.action
            // The action was set just above, so this check passes and the broadcast is sent.
            if (!action.isNullOrEmpty()) {
                FeatureCore.sendBroadcast(action, intent)
            }
            // The activity finishes only after a successful save; supportActivity may be null, in
            // which case nothing closes.
            view.supportActivity?.finish()
        } else {
            com.velviria.app.core.expansion.showToastRes(R.string.service_saved_fail)
        }
    }

    /**
     * Same contract as onEditResult, with change type 3 and the delete toasts.
     */
    private fun onDeleteResult(view: View, data: String?) {
        hideLoading()
        if (data == "true") {
            com.velviria.app.core.expansion.showToastRes(R.string.app_tip_delete_event_success)
            val intent = Intent("br_key_event_change").apply {
                putExtra("extra_event_change_type", 3)
            }
            val action = intent.action
            if (!action.isNullOrEmpty()) {
                FeatureCore.sendBroadcast(action, intent)
            }
            view.supportActivity?.finish()
        } else {
            com.velviria.app.core.expansion.showToastRes(R.string.app_tip_delete_event_fail)
        }
    }
}
