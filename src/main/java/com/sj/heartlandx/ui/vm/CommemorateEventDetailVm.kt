/*
 * Loads one commemoration event's detail into LiveData for a screen, moving through loading,
 * success or error states with the inherited LoadingViewModel helpers. Callers set eventId and
 * selectedDate before calling loadData. Each load first writes a countdown label from
 * selectedDate. It then either builds a default event locally when eventId is null or empty, or
 * fetches the detail over HTTP inside withIOResultDefault and unwraps the result. Failures from
 * the request or from checkData go to defaultErrorConsumer instead of being thrown.
 */
package com.sj.heartlandx.ui.vm

import app.request.CacheRequestHandler
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.startup.MainApplication
import com.google.android.material.internal.i_2
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CommemorateDetailData
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.internal.b_2
import oms.mmc.util.AppUtils as MetaDataUtils
import com.google.gson.reflect.TypeToken

class CommemorateEventDetailVm : LoadingViewModel() {

    val detailData = MutableLiveData<CommemorateDetailData?>()
    /**
     * Set once at construction from the current calendar. loadData parses it back with the same
     * yyyy-MM-dd pattern, so a value a caller assigns must follow that pattern, or the label gets
     * an empty date.
     */
    var selectedDate = i_2.x(Calendar.getInstance(), "yyyy-MM-dd")
    var eventId: String? = null
    val countdownText = MutableLiveData<String?>()

    fun loadData() {
        doUIJob(exceptionHandler) {
            showLoading()
            // 默认显示当前选择日期
            val selectedCalendar = i_2.I(selectedDate, "yyyy-MM-dd")
            val displayDate = if (selectedCalendar != null) {
                i_2.x(selectedCalendar, "M月d日")
            } else {
                null
            }
            // This is set before the branch below, so the label updates even when the request
            // later fails.
            countdownText.value =
                AppUtils.getApplication().resources.getString(R.string.app_countdown_selected_date, displayDate ?: "")

            if (eventId.isNullOrEmpty()) {
                // 无事件 id 时，以安装日期（缺省为当前时间）生成默认数据
                val now = Calendar.getInstance()
                val installCalendar = i_2.I(KvStore.getString("kv_key_app_install_date"), "yyyy-MM-dd") ?: now
                var appName = ""
                val context = MainApplication.getInstance()
                // An exception from the metadata lookup leaves appName empty, so the string
                // resource is used instead.
                try {
                    val configName = MetaDataUtils.getMetaDataValue(context, "app_name")
                    if (!configName.isNullOrEmpty()) {
                        appName = configName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The title is the chosen name followed by a fixed suffix.
                val company = (if (appName.isEmpty()) {
                    b_2.n(com.sj.heartlandx.service.R.string.app_name)
                } else {
                    appName
                }) + "陪伴你"
                // localDateAt keeps the selected date. dateAt, createdAt and updatedAt all come
                // from the install calendar, which is the current time when no install date is
                // stored.
                val defaultEvent = CommemorateDetailData(
                    localDateAt = selectedDate,
                    dateAt = i_2.x(installCalendar, "yyyy-MM-dd"),
                    updatedAt = i_2.x(installCalendar, "yyyy-MM-dd HH:mm:ss"),
                    type = "1",
                    isDefault = 1,
                    title = company,
                    createdAt = i_2.x(installCalendar, "yyyy-MM-dd HH:mm:ss"),
                )
                detailData.value = defaultEvent
                showRefreshSuccess()
                // Returning here skips the network request entirely.
                return@doUIJob
            }

            val result = withIOResultDefault {
                val id = eventId
                val headers = HttpHeaders().apply {
                    put(ApiRepository.getAuthHeaders())
                }
                val params = HttpParams().apply {
                    put("id", id)
                }
                val request = MMCHttp.get<BaseData<CommemorateDetailData?>>(
                    ApiRepository.API_BASE_URL + "/live/anniversary/event/detail"
                )
                // The call runs synchronously inside the suspension. Cancelling the coroutine
                // cancels the underlying call, and the cast throws if adapt() does not return a
                // CacheRequestHandler.
                suspendCancellableCoroutine<BaseData<CommemorateDetailData?>> { continuation ->
                    request.params(params)
                    request.headers(headers)
                    val type = object : TypeToken<BaseData<CommemorateDetailData?>>() {}.type
                    request.converter(GsonResponseConverter(type))
                    val call = request.adapt()
                    continuation.invokeOnCancellation {
                        (call as CacheRequestHandler<*>).cancel()
                    }
                    val response = call.execute()
                    // The continuation is resumed only while it is still active, so a cancellation
                    // during execute() does not lead to a second resume.
                    if (!continuation.isCompleted && continuation.isActive) {
                        if (response.isSuccessful) {
                            continuation.resume(response.body())
                        } else if (response.rawResponse?.body != null) {
                            val errorInfo = HttpErrorUtil.getErrorInfo(response)
                            continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                        } else {
                            continuation.resumeWithException(response.exception ?: UnknownError())
                        }
                    }
                }
            }

            var error: Throwable? = null
            when (result) {
                is IResult.Success -> {
                    try {
                        // checkData can throw on the returned BaseData. That exception is caught
                        // like a transport error, so both reach the same consumer, and detailData
                        // keeps its previous value.
                        result.data.checkData().run {
                            detailData.value = this
                        }
                        showRefreshSuccess()
                    } catch (e: Exception) {
                        error = e
                    }
                }

                is IResult.Error -> {
                    error = result.exception
                }
            }
            // At most one error is reported per load, whether it came from the transport or from
            // validation.
            val errorConsumer = defaultErrorConsumer()
            if (error != null) {
                errorConsumer.accept(error)
            }
        }
    }
}
