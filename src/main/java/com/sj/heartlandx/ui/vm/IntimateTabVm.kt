/*
 * Backs a screen that loads one month of diary entries, turns them into calendar-grid rows and
 * list rows, fetches diary tags for a tag dialog, and deletes entries. Public entry points launch
 * UI jobs that call suspend request helpers. Each helper wraps a synchronous MMCHttp call in a
 * cancellable coroutine and resumes it through resumeFromResult. Results land in LiveData fields:
 * curMonthDate remembers the last requested month for later calls, and tagData caches the tag
 * response so later dialog requests skip the network. Failures go to errorConsumer or
 * createErrorHandler instead of escaping the job.
 */
package com.sj.heartlandx.ui.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.cache.policy.CacheStrategy
import app.request.CacheRequestHandler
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
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.createErrorHandler
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiaryDetailBean
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagData
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.ui.dialog.DiaryTagDialog
import app.net.gson.GsonResponseConverter
import app.diary.CalendarDayBinder2.CalendarDayItem
import app.diary.DiaryDetailBinder.Item as DiaryItem
import app.diary.EmptyBinder.EmptyItem
import app.diary.TitleBinder.TitleItem
import mmc.http.MMCHttp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.http.HttpResult
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class IntimateTabVm : LoadingViewModel() {
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    // 日记标签数据
    val tagData: MutableLiveData<DiaryTagData?> = MutableLiveData()
    // 日记列表数据
    val items: MutableLiveData<List<Any?>?> = MutableLiveData()
    // 日历数据
    val calendarItems: MutableLiveData<List<Any?>?> = MutableLiveData()
    // 当前日历月份
    val curMonthDate: MutableLiveData<String?> = MutableLiveData()

    /**
     * 按月请求日记数据，未传月份时沿用当前月份
     */
    fun requestData(isRefresh: Boolean, isPull: Boolean, isShowLoading: Boolean, monthDate: String?) {
        // The month is chosen in this order: a non-empty argument, then the remembered
        // curMonthDate, then the i_2.x value built from a fresh Calendar with the "yyyy-MM"
        // pattern. An empty string counts as absent.
        val monthDateVal = monthDate?.takeIf { it.isNotEmpty() } ?: (curMonthDate.value ?: i_2.x(Calendar.getInstance(), "yyyy-MM"))
        doUIJob(exceptionHandler) {
            // Stored before the request starts, so even a failed load leaves this month as the
            // default for the next call made without a month.
            curMonthDate.value = monthDateVal
            if (isShowLoading) {
                showLoading(isRefresh, isPull)
            }
            // The fetch runs on the IO dispatcher, and any exception is wrapped as IResult.Error.
            // A network failure therefore reaches the error handler below instead of cancelling
            // the UI job.
            val result = async<IResult<BaseData<DiaryDetailBean>>>(Dispatchers.IO) {
                try {
                    IResult.Success(fetchMonth(monthDateVal))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.await()
            // checkData and applyMonthData can also throw. Their exception is merged with the
            // fetch error, so both paths go through the same errorConsumer, built with the refresh
            // and pull flags.
            val error: Exception? = when (result) {
                is IResult.Success -> try {
                    applyMonthData(monthDateVal, result.data.checkData(), isRefresh, isPull)
                    null
                } catch (e: Exception) {
                    e
                }
                is IResult.Error -> result.exception
            }
            val errorHandler = errorConsumer(isRefresh, isPull)
            if (error != null) {
                errorHandler.accept(error)
            }
        }
    }

    fun showTag(isOnlyRequestData: Boolean, dayItem: CalendarDayItem?) {
        doUIJob(exceptionHandler) {
            showTagJob(isOnlyRequestData, dayItem)
        }
    }

    fun deleteDiaryJob(dayItem: DiaryDetailData?) =
        doUIJob(exceptionHandler) {
            // The delete outcome comes back as an IResult. acceptResult runs the success block on
            // success, and the value it returns is treated as the failure to report.
            val result = withIOResultDefault {
                deleteDiaryRequest(dayItem)
            }
            val error = result.acceptResult(successConsumer { message: String ->
                hideLoading()
                R.string.app_tip_delete_diary_success.showToastRes()
                // Other screens are told through a broadcast with change type 3 and a
                // DiarySaveData holding the deleted entry's id and date. The date falls back to an
                // empty string when dayItem is null.
                val intent = Intent("br_key_diary_change").apply {
                    putExtra("extra_diary_change_type", 3)
                    putExtra("extra_diary_change_data", DiarySaveData(dayItem?.date_at ?: "", id = dayItem?.id))
                }
                val action = intent.action
                if (!action.isNullOrEmpty()) {
                    FeatureCore.sendBroadcast(action, intent)
                }
            })
            val errorHandler = createErrorHandler()
            if (error != null) {
                errorHandler.accept(error)
            }
        }

    internal fun chooseDateDelay(calendar: Date) {
        doUIJob(exceptionHandler) {
            // Waits 500 ms, then reloads the chosen date's month as a refresh with the loading
            // indicator shown.
            delay(500)
            requestData(true, false, true, i_2.w("yyyy-MM", calendar))
        }
    }

    private suspend fun showTagJob(isOnlyRequestData: Boolean, dayItem: CalendarDayItem?) {
        // Tags are fetched once per view model. When tagData already holds a value, the dialog is
        // shown unless only data is wanted, and the method returns without a request.
        tagData.value?.run {
            if (!isOnlyRequestData) {
                showTagDialog(this@IntimateTabVm, dayItem)
            }
            return
        }
        // loadDataWithDefault runs only when a dialog will follow the fetch.
        if (!isOnlyRequestData) {
            loadDataWithDefault()
        }
        val result = withIOResultDefault {
            fetchTag()
        }
        val error: Exception? = when (result) {
            is IResult.Success -> try {
                // Stored before the dialog opens, because showTagDialog reads tagData and returns
                // early when it is null.
                tagData.value = result.data.checkData()
                if (!isOnlyRequestData) {
                    showTagDialog(this, dayItem)
                }
                hideLoading()
                null
            } catch (e: Exception) {
                e
            }
            is IResult.Error -> result.exception
        }
        // The onErrorMsg callback is empty, so this handler receives tag failures but the callback
        // itself shows nothing.
        val errorHandler = createErrorHandler(onErrorMsg = { _: String -> })
        if (error != null) {
            errorHandler.accept(error)
        }
    }

    private fun applyMonthData(
        monthDate: String,
        responseData: DiaryDetailBean,
        isRefresh: Boolean,
        isPull: Boolean
    ) {
        // Seven weekday title items come first. They are followed by leading padding days and then
        // every day of the requested month.
        val dataList: MutableList<Any?> = ArrayList()
        dataList.add(TitleItem(R.string.service_week_no1.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no2.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no3.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no4.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no5.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no6.getStringRes()))
        dataList.add(TitleItem(R.string.service_week_no7.getStringRes()))
        val calendar = i_2.I(monthDate, "yyyy-MM")
        if (calendar != null) {
            val curYear = calendar[Calendar.YEAR]
            val curMonth = calendar[Calendar.MONTH]
            val dates = ArrayList<String>()
            val calendarItem = Calendar.getInstance()
            calendarItem[Calendar.YEAR] = curYear
            calendarItem[Calendar.MONTH] = curMonth
            calendarItem[Calendar.DATE] = 1
            // For a 30-day month, startDate is 1 and endDate is 30, so the month loop below adds
            // days 1 through 30.
            val startDate = calendarItem.getActualMinimum(Calendar.DATE)
            val endDate = calendarItem.getActualMaximum(Calendar.DATE)
            var weekDay = calendarItem[Calendar.DAY_OF_WEEK]
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Moving Sunday to 8 and subtracting 2
            // gives the number of leading days before day 1 in a Monday-first week: Monday gives
            // 0, Wednesday (4) gives 2 and Sunday gives 6.
            if (weekDay < 2) {
                weekDay += 7 // 周日排在每周末尾
            }
            weekDay -= 2 // 周一为开头
            for (index in 0 until weekDay) {
                // Each pass steps back from day 1 and then restores day 1. With weekDay 2, index 0
                // adds -2 and index 1 adds -1, giving the last two days of the previous month in
                // order.
                calendarItem.add(Calendar.DATE, -(weekDay - index))
                dates.add(i_2.x(calendarItem, "yyyy-MM-dd"))
                calendarItem[Calendar.YEAR] = curYear
                calendarItem[Calendar.MONTH] = curMonth
                calendarItem[Calendar.DATE] = 1
            }
            // Makes the month pass start from day 1 of the requested month whether or not the
            // padding loop ran.
            calendarItem[Calendar.YEAR] = curYear
            calendarItem[Calendar.MONTH] = curMonth
            calendarItem[Calendar.DATE] = 1
            for (index in 0 until endDate) {
                calendarItem[Calendar.DATE] = startDate + index
                dates.add(i_2.x(calendarItem, "yyyy-MM-dd"))
            }
            dates.forEach {
                // Each day string is matched against date_at of the response entries. Days without
                // a matching entry carry null.
                val diaryDetailDataAny = responseData.list?.find { item -> item.date_at == it }
                val itemMonth = i_2.J(it, "yyyy-MM-dd")?.let { date -> i_2.w("yyyy-MM", date) }
                // The first argument is true when the month derived from the day string differs
                // from monthDate, which flags the leading padding days.
                dataList.add(CalendarDayItem(itemMonth != monthDate, it, diaryDetailDataAny))
            }
        }
        val diaryList: MutableList<Any?> = ArrayList()
        responseData.list?.forEach {
            diaryList.add(DiaryItem(it, true))
        }
        // An EmptyItem is added when the month has no entries or the response list is null, so the
        // list is never published empty.
        if (diaryList.isEmpty()) {
            diaryList.add(EmptyItem(0))
        }
        // When i_2.I returns null, only the seven title items are published as calendar rows.
        calendarItems.value = dataList
        items.value = diaryList
        setSuccess(isRefresh, isPull, false)
    }

    /**
     * 标签接口数据请求
     */
    suspend fun fetchTag(): BaseData<DiaryTagData> {
        val url = ApiRepository.API_BASE_URL + "/live/mood/diary/tag"
        val headers = HttpHeaders().apply {
            put(ApiRepository.getAuthHeaders())
        }
        val params = HttpParams()
        val request = MMCHttp.get<BaseData<DiaryTagData>>(url)

        // Two hours is 7,200,000 ms. The value is used to build the CacheForever strategy and is
        // also set as the request's cache time.
        val cacheTime = TimeUnit.HOURS.toMillis(2)
        val cacheStrategy = CacheStrategy.CacheForever(cacheTime)

        return suspendCancellableCoroutine { continuation ->
            request.params(params).headers(headers)
                .cacheMode(cacheStrategy.cacheMode)
                .cacheTime(cacheTime)
                .converter(GsonResponseConverter<BaseData<DiaryTagData>>(object : com.google.gson.reflect.TypeToken<BaseData<DiaryTagData>>() {
                }.type!!))
            // adapt() produces a handler whose getCacheResponse() returns its result synchronously
            // inside the suspend block. Cancelling the coroutine cancels that handler.
            val requestHandler = request.adapt()
            continuation.invokeOnCancellation { requestHandler.cancel() }
            continuation.resumeFromResult(requestHandler.getCacheResponse())
        }
    }

    private suspend fun fetchMonth(month: String?): BaseData<DiaryDetailBean> {
        val url = ApiRepository.API_BASE_URL + "/live/mood/month/list"
        val headers = HttpHeaders().apply {
            put(ApiRepository.getAuthHeaders())
        }
        val params = HttpParams().apply {
            put("month", month)
        }
        val request = MMCHttp.get<BaseData<DiaryDetailBean>>(url)
        return suspendCancellableCoroutine { continuation ->
            request.params(params)
                .headers(headers)
                .converter(GsonResponseConverter<BaseData<DiaryDetailBean>>(object : com.google.gson.reflect.TypeToken<BaseData<DiaryDetailBean>>() {
                }.type!!))
            val requestHandler = request.adapt()
            continuation.invokeOnCancellation { requestHandler.cancel() }
            continuation.resumeFromResult(requestHandler.getCacheResponse())
        }
    }

    /**
     * 删除日志 接口数据请求
     */
    suspend fun deleteDiaryRequest(dayItem: DiaryDetailData?): BaseData<String> {
        val url = ApiRepository.API_BASE_URL + "/live/mood/diary/delete"
        val headers = HttpHeaders().apply {
            put(ApiRepository.getAuthHeaders())
        }
        val params = HttpParams().apply {
            put("id", dayItem?.id)
        }
        val request = MMCHttp.post<BaseData<String>>(url)
        return suspendCancellableCoroutine { continuation ->
            request.params(params).headers(headers)
                .converter(GsonResponseConverter<BaseData<String>>(object : com.google.gson.reflect.TypeToken<BaseData<String>>() {
                }.type!!))
            // The delete is sent as a POST with only the entry id. A null dayItem sends a null id.
            val requestHandler = request.adapt()
            continuation.invokeOnCancellation { requestHandler.cancel() }
            continuation.resumeFromResult(requestHandler.getCacheResponse())
        }
    }

    private fun <T> CancellableContinuation<T>.resumeFromResult(result: HttpResult<T>) {
        // Resumes only while the continuation is active and not cancelled, so a result that
        // arrives after cancellation is dropped.
        if (!isCancelled && isActive) {
            if (result.isSuccessful) {
                resume(result.data)
            } else {
                // A failed result with a response body becomes an HttpServerException carrying
                // HttpErrorUtil's code and message, with an empty message when none is given.
                // Without a body, the stored error is thrown, or UnknownError when there is none.
                result.response?.body?.let {
                    val errorInfo = HttpErrorUtil.getErrorInfo(result)
                    resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                } ?: resumeWithException(result.error ?: UnknownError())
            }
        }
    }

    companion object {
        private fun showTagDialog(vm: IntimateTabVm, dayItem: CalendarDayItem?) {
            // Does nothing when getDialog() returns null or tags have not been loaded. A day
            // without diary data opens the dialog with score "10" and a null reason.
            val activity = vm.getDialog() ?: return
            DiaryTagDialog(
                activity, vm.tagData.value ?: return,
                dayItem?.diaryData?.score ?: "10",
                dayItem?.diaryData?.reason,
                DialogCallback(dayItem, 6, activity)
            ).showWithConfig()
        }
    }
}
