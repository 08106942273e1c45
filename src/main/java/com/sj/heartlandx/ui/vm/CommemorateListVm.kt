/*
 * Backs a list screen of commemorative day events. loadData fills dataList with
 * CommemorateDetailBinder.Item rows in one of two ways: from a single locally built entry when the
 * user is not logged in, or from a server request for selectedDate. topEvent and deleteEvent send
 * a POST inside a job bound to the loading indicator. onTopResult or onDeleteResult then show a
 * toast, and on a "true" answer call loadData(true, false) so the list is rebuilt. The three
 * request helpers share one pattern: they add auth headers and a date or id parameter, execute the
 * call, and map the response onto the suspended continuation.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import app.util.AppUtils.getApplication as app
import com.google.android.material.internal.i_2
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.successConsumer
import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.bindLoadingJob
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CommemorateDetailBean
import com.sj.heartlandx.bean.CommemorateDetailData
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder
import app.net.gson.GsonResponseConverter
import kotlinx.coroutines.suspendCancellableCoroutine
import app.startup.MainApplication
import mmc.http.MMCHttp
import oms.mmc.util.AppUtils
import com.google.gson.reflect.TypeToken as TypeCapture
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CommemorateListVm : LoadingViewModel() {

    /**
     * Rows bound to the list. handleData appends to the current value unless refreshing. topEvent
     * reads rows back by position and expects CommemorateDetailBinder.Item entries.
     */
    val dataList = MutableLiveData<List<Any>>()

    /**
     * Date in yyyy-MM-dd pattern, taken from the current Calendar when the view model is created.
     * It is sent as the date parameter of the list request and passed to each item's copy in
     * handleData. Nothing in this class reassigns it.
     */
    var selectedDate: String = i_2.x(Calendar.getInstance(), "yyyy-MM-dd")

    val selectedDateText = MutableLiveData<String>()

    fun loadData(isRefresh: Boolean, isPull: Boolean) {
        // The parse result can be null, in which case the label argument falls back to an empty
        // string.
        val selectedCal = i_2.I(selectedDate, "yyyy-MM-dd")
        val selectedDay = selectedCal?.let { i_2.x(it, "M月d日") } ?: ""
        selectedDateText.value = app().resources.getString(R.string.app_countdown_selected_date, selectedDay)

        if (!ServiceLoginManage.isLoggedIn()) {
            // Without login only a built-in entry for the app install date is shown
            showLoading(isRefresh, isPull)

            val localList = ArrayList<Any>()
            val cal = Calendar.getInstance()
            // When no install date is stored or the stored value does not parse, the current time
            // in cal is used, so the entry shows today.
            val appInstallCal =
                i_2.I(KvStore.getString("kv_key_app_install_date"), "yyyy-MM-dd") ?: cal
            val application = MainApplication.getInstance()
            var metaAppName = ""
            // Reading the app_name meta-data may throw; the exception is printed and the name then
            // falls back to the string resource below, as it does for a null or empty value.
            try {
                val value = AppUtils.getMetaDataValue(application, "app_name")
                if (!value.isNullOrEmpty()) {
                    metaAppName = value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val appName = (if (metaAppName.isEmpty())
                kotlinx.serialization.json.internal.b_2.n(com.sj.heartlandx.service.R.string.app_name)
            else metaAppName) + "陪伴你"
            val date = i_2.x(appInstallCal, "yyyy-MM-dd")
            val createdTime = i_2.x(appInstallCal, "yyyy-MM-dd HH:mm:ss")
            val updatedTime = i_2.x(appInstallCal, "yyyy-MM-dd HH:mm:ss")
            // The date and both timestamps come from the same install calendar, so created and
            // updated times are equal.
            val data = CommemorateDetailData(
                null,
                null,
                createdTime,
                date,
                null,
                null,
                1,
                1,
                null,
                appName,
                updatedTime
            )
            localList.add(CommemorateDetailBinder.Item(data))
            dataList.value = localList
            // Reports success as a refresh that is not a pull, then returns before nextPageIndex
            // or any request runs.
            setSuccess(true, false, false)
            return
        }

        doUIJob(exceptionHandler) {
            showLoading(isRefresh, isPull)

            // Called before the request so the paging state matches the load kind given by
            // isRefresh.
            nextPageIndex(isRefresh)

            val result = withIOResultDefault {
                fetchEventList(selectedDate)
            }
            // checkData and handleData run inside a try, so an exception from either reaches the
            // same error consumer as a failed request. A null value here means the load finished
            // normally.
            val exception: Exception? = when (result) {
                is IResult.Success -> try {
                    handleData(isRefresh, isPull, result.data.checkData())
                    null
                } catch (e: Exception) {
                    e
                }
                is IResult.Error -> result.exception
            }
            // The error consumer gets the same refresh and pull flags, so the failure is reported
            // for the load that started it.
            val errorConsumer = errorConsumer(isRefresh, isPull)
            if (exception != null) {
                errorConsumer.accept(exception)
            }
        }
    }

    fun topEvent(position: Int) {
        // An out-of-range position or a row that is not an Item leaves data null; onTopResult then
        // treats the event as not topped.
        val item = dataList.value?.getOrNull(position)
        val data = (item as? CommemorateDetailBinder.Item)?.data
        val job = doUIJob(exceptionHandler) {
            val result = withIOResultDefault {
                requestTopEvent(data)
            }
            // The row data is read before the job starts, so onTopResult picks its toast from the
            // top state as it was before the change.
            val exception = result.acceptResult(successConsumer<String> {
                onTopResult(data, it)
            })
            val errorConsumer = defaultErrorConsumer()
            if (exception != null) {
                errorConsumer.accept(exception)
            }
        }
        // Ties the job to the loading indicator; onTopResult also hides loading itself.
        bindLoadingJob(job)
    }

    fun deleteEvent(eventId: String) {
        val job = doUIJob(exceptionHandler) { deleteEventJob(eventId) }
        bindLoadingJob(job)
    }

    /** The delete request and its result, run inside a job that shows the loading dialog. */
    internal suspend fun deleteEventJob(eventId: String) {
        val result = withIOResultDefault {
            requestDeleteEvent(eventId)
        }
        // The server answer is a string; onDeleteResult treats only the exact value "true" as
        // success.
        val exception = result.acceptResult(successConsumer<String> {
            onDeleteResult(it)
        })
        val errorConsumer = defaultErrorConsumer()
        if (exception != null) {
            errorConsumer.accept(exception)
        }
    }

    /**
     * Wraps each received item, copied with selectedDate, as a binder item. A null list adds no
     * rows, so a refresh with a null list empties dataList. Example: with two existing rows and
     * three received, the list ends with five rows when isRefresh is false and three when it is
     * true.
     */
    private fun handleData(isRefresh: Boolean, isPull: Boolean, data: CommemorateDetailBean) {
        val commemorateDayList = ArrayList<Any>()
        data.list?.forEachIndexed { _, item ->
            commemorateDayList.add(CommemorateDetailBinder.Item(item.copy(selectedDate)))
        }
        val loadData = ArrayList<Any>()
        // A refresh replaces the list, otherwise the new page is appended
        if (!isRefresh) {
            dataList.value?.let { loadData.addAll(it) }
        }
        loadData.addAll(commemorateDayList)
        dataList.value = loadData
        setSuccess(isRefresh, isPull, false)
    }

    /**
     * Sends a GET with the date parameter and auth headers and suspends until the call resolves. A
     * successful response resumes with its data. A failure that has a body becomes an
     * HttpServerException with the parsed code and message, using an empty message when it is
     * null. Otherwise the call's own error is thrown, or UnknownError when there is none.
     */
    private suspend fun fetchEventList(date: String) =
        suspendCancellableCoroutine<BaseData<CommemorateDetailBean>> { cont ->
            val headers = HttpHeaders()
            headers.put(ApiRepository.getAuthHeaders())
            val params = HttpParams()
            params.put("date", date)
            val request = MMCHttp
                .get<BaseData<CommemorateDetailBean>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/list/v2")
            request.params(params)
            request.headers(headers)
            // The anonymous subclass keeps the full generic type, so the Gson converter builds
            // BaseData<CommemorateDetailBean> rather than working from an erased type.
            val type = object : TypeCapture<BaseData<CommemorateDetailBean>>() {}.type
            request.converter(GsonResponseConverter<BaseData<CommemorateDetailBean>>(type))
            val call = request.adapt()
            // Cancelling the coroutine cancels the underlying call.
            cont.invokeOnCancellation {
                call.cancel()
            }
            val response = call.execute()
            // Once the continuation is cancelled or inactive, the response is dropped without
            // resuming.
            if (cont.isCancelled || !cont.isActive) {
                return@suspendCancellableCoroutine
            }
            if (response.isSuccessful) {
                cont.resume(response.data)
            } else if (response.response?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                cont.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                cont.resumeWithException(response.error ?: UnknownError())
            }
        }

    /**
     * Posts the event id to the top endpoint, with the same cancellation and error mapping as
     * fetchEventList; null data sends a null id.
     */
    private suspend fun requestTopEvent(data: CommemorateDetailData?) =
        suspendCancellableCoroutine<BaseData<String>> { cont ->
            val id = data?.id
            val headers = HttpHeaders()
            headers.put(ApiRepository.getAuthHeaders())
            val params = HttpParams()
            params.put("id", id)
            val request = MMCHttp
                .post<BaseData<String>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/top")
            request.params(params)
            request.headers(headers)
            val type = object : TypeCapture<BaseData<String>>() {}.type
            request.converter(GsonResponseConverter<BaseData<String>>(type))
            val call = request.adapt()
            cont.invokeOnCancellation {
                call.cancel()
            }
            val response = call.execute()
            if (cont.isCancelled || !cont.isActive) {
                return@suspendCancellableCoroutine
            }
            if (response.isSuccessful) {
                cont.resume(response.data)
            } else if (response.response?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                cont.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                cont.resumeWithException(response.error ?: UnknownError())
            }
        }

    /**
     * isTop equal to 1 means the request un-topped the event; any other value, including null
     * data, means it topped it. Only a "true" answer reloads the list from scratch; any other
     * string shows only the failure toast.
     */
    internal fun onTopResult(data: CommemorateDetailData?, bean: String) {
        hideLoading()
        if (bean == "true") {
            if (data?.isTop == 1) {
                showToastRes(R.string.app_tip_cancel_top_event_success)
            } else {
                showToastRes(R.string.app_tip_top_event_success)
            }
            loadData(true, false)
        } else {
            if (data?.isTop == 1) {
                showToastRes(R.string.app_tip_cancel_top_event_fail)
            } else {
                showToastRes(R.string.app_tip_top_event_fail)
            }
        }
    }

    /**
     * Posts eventId to the delete endpoint, with the same cancellation and error mapping as
     * fetchEventList.
     */
    private suspend fun requestDeleteEvent(eventId: String) =
        suspendCancellableCoroutine<BaseData<String>> { cont ->
            val headers = HttpHeaders()
            headers.put(ApiRepository.getAuthHeaders())
            val params = HttpParams()
            params.put("id", eventId)
            val request = MMCHttp
                .post<BaseData<String>>(ApiRepository.API_BASE_URL + "/live/anniversary/event/delete")
            request.params(params)
            request.headers(headers)
            val type = object : TypeCapture<BaseData<String>>() {}.type
            request.converter(GsonResponseConverter<BaseData<String>>(type))
            val call = request.adapt()
            cont.invokeOnCancellation {
                call.cancel()
            }
            val response = call.execute()
            if (cont.isCancelled || !cont.isActive) {
                return@suspendCancellableCoroutine
            }
            if (response.isSuccessful) {
                cont.resume(response.data)
            } else if (response.response?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                cont.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                cont.resumeWithException(response.error ?: UnknownError())
            }
        }

    /**
     * Hides loading first, then on "true" refreshes the whole list through loadData(true, false);
     * other answers leave dataList unchanged.
     */
    internal fun onDeleteResult(bean: String) {
        hideLoading()
        if (bean == "true") {
            showToastRes(R.string.app_tip_delete_event_success)
            loadData(true, false)
        } else {
            showToastRes(R.string.app_tip_delete_event_fail)
        }
    }
}
