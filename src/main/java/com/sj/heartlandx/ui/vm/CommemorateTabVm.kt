/*
 * Supplies the commemoration tab's list to the UI through listLiveData. Users who are not logged
 * in get one locally built entry. Logged-in users get paged server results. The list, delete and
 * top calls share one request pattern: auth headers and params go on a GET or POST with a Gson
 * converter, and the handler's cacheResponse is turned into data or an exception inside a
 * cancellable coroutine that withIOResultDefault wraps as an IResult. Delete and top both call
 * loadData(true, false) on success, so the list is rebuilt from the first page.
 */
package com.sj.heartlandx.ui.vm

import com.google.gson.reflect.TypeToken
import app.request.CacheRequestHandler
import androidx.lifecycle.MutableLiveData
import app.startup.MainApplication
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.consumer.successConsumer
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CommemorateDetailBean
import com.sj.heartlandx.bean.CommemorateDetailData
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import app.diary.CommemorateBinder
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.util.AppUtils
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CommemorateTabVm : LoadingViewModel() {
    /**
     * Items are typed Any but hold CommemorateItem entries; loadData replaces or extends it, and
     * topEvent reads items from it by position.
     */
    val listLiveData = MutableLiveData<List<Any>>()

    /**
     * isRefresh and isPull go to showLoading, setSuccess and errorConsumer; isRefresh also chooses
     * the page through nextPageIndex and whether results replace or append.
     */
    fun loadData(isRefresh: Boolean, isPull: Boolean) {
        if (!ServiceLoginManage.isLoggedIn()) {
            // Guests get a single local entry built from the app's install date
            showLoading(isRefresh, isPull)
            val list = mutableListOf<Any>()

            val now = Calendar.getInstance()
            val installTimeStr = KvStore.getString("kv_key_app_install_date")
            // If this call returns null, for example when no install date was stored, the current
            // time is used, so the entry always carries a date.
            val time = com.google.android.material.internal.i_2.I(
                installTimeStr,
                "yyyy-MM-dd"
            ) ?: now
            // The same time is formatted twice below: once as a date only and once as date and
            // time.
            val sdf10 = "yyyy-MM-dd"
            val sdf19 = "yyyy-MM-dd HH:mm:ss"

            var appName = ""
            // A failed meta-data lookup is only logged; a null or empty value falls through to the
            // string resource below.
            try {
                val name = AppUtils.getMetaDataValue(MainApplication.instance, "app_name")
                if (name != null && name.isNotEmpty()) {
                    appName = name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (appName.isEmpty()) {
                appName = kotlinx.serialization.json.internal.b_2.n(com.sj.heartlandx.service.R.string.app_name)
            }
            // The entry's text is the app name followed by a fixed suffix.
            val replaceValue = "${appName}${"\u966a\u4f34\u4f60"}"

            // Arguments are positional and follow CommemorateDetailData's constructor order; the
            // same formatted date-time is passed in two positions.
            val bean = CommemorateDetailData(
                null,
                null,
                com.google.android.material.internal.i_2.x(time, sdf19),
                com.google.android.material.internal.i_2.x(time, sdf10),
                null,
                null,
                1,
                1,
                null,
                replaceValue,
                com.google.android.material.internal.i_2.x(time, sdf19)
            )
            list.add(CommemorateBinder.CommemorateItem(bean))

            listLiveData.value = list
            // The third argument is false, the same value the server path gives when a page
            // returns fewer than pageSize items.
            setSuccess(true, false, false)
            return
        }

        // Exceptions thrown in the job go to exceptionHandler, while request failures arrive as
        // IResult.Error and are handled below.
        doUIJob(exceptionHandler) {
            showLoading(isRefresh, isPull)
            // Computed before the request so the page index depends only on isRefresh at call
            // time.
            val nextPage = nextPageIndex(isRefresh)
            val response = withIOResultDefault {
                val headerHelper = HttpHeaders()
                headerHelper.put(ApiRepository.getAuthHeaders())

                val params = HttpParams()
                params.put("page", nextPage)
                params.put("size", pageSize)
                // The date is sent as null; the cast chooses the String overload of put.
                params.put("date", null as String?)

                val request = MMCHttp.get<BaseData<CommemorateDetailBean>>("${ApiRepository.API_BASE_URL}/live/anniversary/event/list")
                request.params(params)
                request.headers(headerHelper)

                val type = object : TypeToken<BaseData<CommemorateDetailBean>>() {}.type
                request.converter(GsonResponseConverter(type))

                val handler = request.adapt()
                // cacheResponse is read synchronously, so the continuation is resumed before this
                // block returns; if the coroutine is cancelled, the handler is cancelled too and
                // nothing is resumed.
                suspendCancellableCoroutine<BaseData<CommemorateDetailBean>> { continuation ->
                    continuation.invokeOnCancellation { handler.cancel() }
                    val cacheResponse = handler.cacheResponse
                    if (!continuation.isCancelled && continuation.isActive) {
                        if (cacheResponse.isSuccessful) {
                            continuation.resume(cacheResponse.data)
                        } else {
                            // A failure with a response body becomes an HttpServerException with
                            // the parsed code and message (empty if none). Without a body, the
                            // transport error is rethrown, or UnknownError if there is none.
                            if (cacheResponse.response?.body != null) {
                                val error = HttpErrorUtil.getErrorInfo(cacheResponse)
                                continuation.resumeWithException(HttpServerException(error.code, error.msg ?: ""))
                            } else {
                                continuation.resumeWithException(cacheResponse.error ?: UnknownError())
                            }
                        }
                    }
                }
            }

            // Parse failures and request errors are gathered here so that a single errorConsumer
            // call reports either kind.
            var exceptionCaught: Exception? = null
            when (response) {
                is IResult.Success -> {
                    try {
                        // checkData may throw; that is caught below and reported like a request
                        // error.
                        val data = response.data.checkData()
                        val list = mutableListOf<Any>()
                        // A null list yields an empty page rather than an error.
                        data.list?.forEach { item -> list.add(CommemorateBinder.CommemorateItem(item)) }

                        // A refresh replaces the list, anything else appends to it
                        val finalList = mutableListOf<Any>()
                        // Example: with 20 items shown and a new page of 20 loaded, a non-refresh
                        // gives 40 items and a refresh gives 20.
                        if (!isRefresh) {
                            listLiveData.value?.let { finalList.addAll(it) }
                        }
                        finalList.addAll(list)
                        listLiveData.value = finalList

                        // The last argument is true only for a full page: with pageSize 20, 20
                        // items means more may follow, 7 means the last page.
                        setSuccess(isRefresh, isPull, list.size == pageSize)
                    } catch (e: Exception) {
                        exceptionCaught = e
                    }
                }

                is IResult.Error -> exceptionCaught = response.exception
            }

            // The consumer is built every time but only used when an exception was recorded.
            val errorConsumer = errorConsumer(isRefresh, isPull)
            if (exceptionCaught != null) {
                errorConsumer.accept(exceptionCaught)
            }
        }
    }

    /**
     * Must be called from a coroutine. The server's data string "true" counts as success; any
     * other value, including null, shows the failure toast.
     */
    internal suspend fun deleteEventJob(eventId: String) {
        val response = withIOResultDefault {
            val headers = HttpHeaders()
            headers.put(ApiRepository.getAuthHeaders())
            val params = HttpParams()
            params.put("id", eventId)
            val request = MMCHttp.post<BaseData<String>>("${ApiRepository.API_BASE_URL}/live/anniversary/event/delete")
            request.params(params)
            request.headers(headers)
            val type = object : TypeToken<BaseData<String>>() {}.type
            request.converter(GsonResponseConverter(type))

            val handler = request.adapt()
            suspendCancellableCoroutine<BaseData<String>> { continuation ->
                continuation.invokeOnCancellation { handler.cancel() }
                val cacheResponse = handler.cacheResponse
                if (!continuation.isCancelled && continuation.isActive) {
                    if (cacheResponse.isSuccessful) {
                        continuation.resume(cacheResponse.data)
                    } else {
                        if (cacheResponse.response?.body != null) {
                            val error = HttpErrorUtil.getErrorInfo(cacheResponse)
                            continuation.resumeWithException(HttpServerException(error.code, error.msg ?: ""))
                        } else {
                            continuation.resumeWithException(cacheResponse.error ?: UnknownError())
                        }
                    }
                }
            }
        }

        // A non-null value returned by acceptResult is passed to the default error consumer below.
        val exception = response.acceptResult(successConsumer {
            // Loading is hidden before the result is checked, so both toasts appear with loading
            // already dismissed.
            hideLoading()
            if (it == "true") {
                showToastRes(R.string.app_tip_delete_event_success)
                // Reloads as a refresh so the deleted item disappears and paging restarts.
                loadData(true, false)
            } else {
                showToastRes(R.string.app_tip_delete_event_fail)
            }
        })
        val errorConsumer = defaultErrorConsumer()
        if (exception != null) {
            errorConsumer.accept(exception)
        }
    }

    fun topEvent(index: Int) {
        // An index out of range or an item of another type leaves detail null, and the request
        // then sends a null id.
        val item = listLiveData.value?.getOrNull(index) as? CommemorateBinder.CommemorateItem
        val detail = item?.detail

        // The job returned by doUIJob is handed to loadDataWithDefault.
        loadDataWithDefault(doUIJob(exceptionHandler) {
            val response = withIOResultDefault {
                val headers = HttpHeaders()
                headers.put(ApiRepository.getAuthHeaders())
                val params = HttpParams()
                params.put("id", detail?.id)
                val request = MMCHttp.post<BaseData<String>>("${ApiRepository.API_BASE_URL}/live/anniversary/event/top")
                request.params(params)
                request.headers(headers)
                val type = object : TypeToken<BaseData<String>>() {}.type
                request.converter(GsonResponseConverter(type))

                val handler = request.adapt()
                suspendCancellableCoroutine<BaseData<String>> { continuation ->
                    continuation.invokeOnCancellation { handler.cancel() }
                    val cacheResponse = handler.cacheResponse
                    if (!continuation.isCancelled && continuation.isActive) {
                        if (cacheResponse.isSuccessful) {
                            continuation.resume(cacheResponse.data)
                        } else {
                            if (cacheResponse.response?.body != null) {
                                val error = HttpErrorUtil.getErrorInfo(cacheResponse)
                                continuation.resumeWithException(HttpServerException(error.code, error.msg ?: ""))
                            } else {
                                continuation.resumeWithException(cacheResponse.error ?: UnknownError())
                            }
                        }
                    }
                }
            }

            val exception = response.acceptResult(successConsumer {
                hideLoading()
                if (it == "true") {
                    // isTop == 1 means the item was already on top, so a successful call un-pins
                    // it. The wording uses detail captured before the request.
                    if (detail?.isTop == 1) {
                        showToastRes(R.string.app_tip_cancel_top_event_success)
                    } else {
                        showToastRes(R.string.app_tip_top_event_success)
                    }
                    loadData(true, false)
                } else if (detail!=null) {
                    if (detail.isTop == 1) {
                        showToastRes(R.string.app_tip_cancel_top_event_fail)
                    } else {
                        showToastRes(R.string.app_tip_top_event_fail)
                    }
                } else {
                    showToastRes(R.string.app_tip_top_event_fail)
                }
            })
            val errorConsumer = defaultErrorConsumer()
            if (exception != null) {
                errorConsumer.accept(exception)
            }
        })
    }
}
