/*
 * Drives a diary edit screen: it loads the mood and reason tag list, holds the diary being edited,
 * checks that a mood and at least one reason are chosen, and then posts the diary to the server
 * after the user confirms. Every request follows the same path. A blocking HTTP call runs inside a
 * cancellable coroutine, and its outcome becomes either the body or an exception. Save and delete
 * results then go to consumers that hide the loading state, show a toast, broadcast the change and
 * finish the host dialog. The diary LiveData object is shared and is mutated in place by the
 * validation and tag dialog steps.
 */
package com.sj.heartlandx.ui.vm

import com.lzy.okgo.adapter.Call as HttpCall
import android.content.Intent
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import app.cache.policy.CacheStrategy
import com.google.android.material.internal.i_2
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.successConsumer
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.getOrNull
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.createErrorHandler
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagData
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.dialog.DiaryTagDialog
import app.net.gson.GsonResponseConverter as JSONResponseConverter
import mmc.http.MMCHttp
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.reflect.TypeToken

class DiarySaveVm : LoadingViewModel() {
  /** 用戶選擇日期 */
  val diaryData = MutableLiveData<DiarySaveData>()

  /** 日記Tag數據 */
  val tagData = MutableLiveData<DiaryTagData>()
  /**
   * Fetches the tag list on the IO dispatcher. Any failure becomes IResult.Error, so getOrNull
   * yields null and tagData keeps its old value, while hideLoading still runs. Reassigning
   * diaryData to itself re-emits the current diary so observers redraw once the tags are known.
   */
  fun loadData() {
    doUIJob {
      loadDataWithDefault()
      val result = async(Dispatchers.IO) {
        try {
          val headers: HttpHeaders = HttpHeaders()
          headers.put(ApiRepository.getAuthHeaders())
          val params = HttpParams()
          val request = MMCHttp.get<BaseData<DiaryTagData>>("${ApiRepository.API_BASE_URL}/live/mood/diary/tag")
          val cacheTime = TimeUnit.HOURS.toMillis(2)
          // The tag response may be cached for two hours, so a repeat call within that window can
          // be answered without the network.
          val strategy = CacheStrategy.CacheForever(cacheTime)
          val body = suspendCancellableCoroutine<BaseData<DiaryTagData>> { continuation ->
            request.params(params)
            request.headers(headers)
            request.cacheMode(strategy.cacheMode)
            request.cacheTime(cacheTime)
            request.converter(JSONResponseConverter(DiaryTagResultType().type))
            val call = request.adapt()
            continuation.invokeOnCancellation(TagCallCanceler(call))
            val response = call.execute()
            // The blocking execute can return after the coroutine was cancelled; the check keeps
            // that late response from resuming the continuation.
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
          IResult.Success(body)
        } catch (e: Exception) {
          IResult.Error(e)
        }
      }.await()
      result.getOrNull()?.data?.let { tagData.value = it }
      diaryData.value = diaryData.value
      hideLoading()
    }
  }

  /**
   * Stores the typed text on the diary before validating it, so the text survives a trip through
   * the tag dialog. A missing mood, or a null or empty reason list, shows a toast and reopens the
   * tag dialog instead of saving. The confirm dialog only starts the save job after the user taps
   * confirm.
   */
  fun saveData(view: View, text: String?) {
    val temp = diaryData.value
    if (temp != null) {
      temp.content = text
      if (temp.moodKey == null) {
        showToastRes(R.string.app_tip_choose_mood)
        showTagDialog(text)
        return
      }
      if (temp.reasonKey.isNullOrEmpty()) {
        showToastRes(R.string.app_tip_choose_reason)
        showTagDialog(text)
        return
      }
    }else{
      return
    }
    MessageDialog().apply {
      setMessage(getStringRes(R.string.app_tip_save_diary))
      setCancelButton(getStringRes(R.string.service_cancel), null)
      setConfirmButton(getStringRes(R.string.service_confirm)) { _, _ ->
        doUIJob {
          loadDataWithDefault()
          saveDiaryJob(temp)
        }
      }
    }.let { BaseCoreDialog.showInView(it, view) }
  }

  /**
   * 設置日期
   * @param dateStr String? 日期 格式：yyyy-MM-dd
   */
  fun setDate(dateStr: String?) {
    // A blank or null dateStr falls back to today. For example, "" gives today's date and
    // "2020-01-05" is kept as given. copy stores a new instance, so observers are notified.
    val calendar = Calendar.getInstance()
    val today = i_2.x(calendar, "yyyy-MM-dd")
    diaryData.value = (diaryData.value ?: DiarySaveData(today)).copy(date = (
      if (dateStr.isNullOrBlank()) today else dateStr))
  }

  /**
   * Does nothing unless a host dialog, the tag data and a diary all exist. The tag dialog is
   * preselected with mood "10" when no mood is set yet.
   */
  fun showTagDialog(text: String?) {
    val ac = getDialog() ?: return
    val tag = tagData.value ?: return
    val temp = diaryData.value ?: return
    DiaryTagDialog(ac, tag, temp.moodKey?.toString() ?: "10", temp.reasonKey) { mood, reasons ->
      temp.moodKey = mood?.key?.toIntOrNull()
      temp.reasonKey = reasons.mapNotNull { it.key }
      saveData(ac.window.decorView, text)
    }.showWithConfig()
  }

  /**
   * The subclass keeps the full generic type at runtime, which lets the Gson converter build
   * BaseData<DiaryTagData> rather than a raw map.
   */
  private class DiaryTagResultType: TypeToken<BaseData<DiaryTagData>>()

  /**
   * Registered as the cancellation handler, so cancelling the coroutine also cancels the HTTP
   * call.
   */
  private class TagCallCanceler(private val call: HttpCall<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
      call.cancel()
    }
  }

  /**
   * The delete request is wrapped into a result on the IO side. Success goes to onDeleteSuccess,
   * and any non-null value returned by acceptResult is passed to the standard error handler.
   */
  private suspend fun DiarySaveVm.deleteDiaryJob(data: DiarySaveData) {
    val result = withIOResultDefault {
      deleteDiaryRequest(data)
    }.acceptResult(successConsumer(::onDeleteSuccess))
    val errorHandler = createErrorHandler()
    result?.let { errorHandler.accept(it) }
  }

  /**
   * 删除日记請求
   * @param data DiarySaveData
   * @return BaseData<String>
   */
  @Throws(Throwable::class)
  private suspend fun deleteDiaryRequest(data: DiarySaveData): BaseData<String> {
    val dId = data.id
    val headers: HttpHeaders = HttpHeaders()
    headers.put(ApiRepository.getAuthHeaders())
    val params = HttpParams()
    params.put("id", dId)
    val request = MMCHttp.post<BaseData<String>>("${ApiRepository.API_BASE_URL}/live/mood/diary/delete")
    return suspendCancellableCoroutine { continuation ->
      request.params(params)
      request.headers(headers)
      request.converter(JSONResponseConverter(DeleteDiaryResultType().type))
      val call = request.adapt()
      continuation.invokeOnCancellation(DeleteCallCanceler(call))
      val response = call.execute()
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

  private class DeleteDiaryResultType: TypeToken<BaseData<String>>()

  private class DeleteCallCanceler(private val call: HttpCall<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
      call.cancel()
    }
  }

  /**
   * Same shape as the delete job, but success is handled by SaveResultConsumer, which needs the
   * diary to tell a new entry from an edit.
   */
  private suspend fun DiarySaveVm.saveDiaryJob(data: DiarySaveData) {
    val result = withIOResultDefault {
      saveDiaryRequest(data)
    }.acceptResult(SaveResultConsumer(this, data))
    val errorHandler = createErrorHandler()
    result?.let { errorHandler.accept(it) }
  }

  /**
   * 保存日记請求
   * @param data DiarySaveData
   * @return BaseData<String>
   */
  @Throws(Throwable::class)
  private suspend fun saveDiaryRequest(data: DiarySaveData): BaseData<String> {
    val dId = data.id
    val dDate = data.date
    val dScore = data.moodKey?.toString()
    // The reason keys are sent as a JSON array string, for example ["a","b"]. If serialization
    // throws, the parameter is null.
    val dReason = data.reasonKey?.let { runCatching { GsonHelper.gson.toJson(it) }.getOrNull() }
    val dContent = data.content
    val headers: HttpHeaders = HttpHeaders()
    headers.put(ApiRepository.getAuthHeaders())
    val params = HttpParams()
    // The id stays null or empty for a diary that has not been saved yet. The consumer uses the
    // same id to report the change as new or edited.
    params.put("id", dId)
    params.put("date_at", dDate)
    params.put("score", dScore)
    params.put("reason", dReason)
    params.put("content", dContent)
    val request = MMCHttp.post<BaseData<String>>("${ApiRepository.API_BASE_URL}/live/mood/diary/save/v2")
    return suspendCancellableCoroutine { continuation ->
      request.params(params)
      request.headers(headers)
      request.converter(JSONResponseConverter(SaveResultType().type))
      val call = request.adapt()
      continuation.invokeOnCancellation(SaveCallCanceler(call))
      val response = call.execute()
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

  private class SaveResultType: TypeToken<BaseData<String>>()

  private class SaveCallCanceler(private val call: HttpCall<*>) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) = call.cancel()
  }

  /**
   * T is cast to BaseData<String> without a check; passing any other type would throw
   * ClassCastException.
   */
  private class SaveResultConsumer<T>(
    private val vm: DiarySaveVm,
    private val data: DiarySaveData
  ) : Consumer<T> {
    override fun accept(t: T) {
      t as BaseData<String>
      vm.hideLoading()
      // Saving counts as successful only when the code is "200" and the data string is exactly
      // "true". Any other response hides the loading state and toasts the server message.
      if (t.httpCodeCheck("200") && t.data == "true") {
        showToastRes(R.string.service_save_success)
        if (data.id.isNullOrEmpty()) {
          vm.sendDiaryChange(1)
        } else {
          vm.sendDiaryChange(2)
        }
        vm.getDialog()?.finish()
        return
      }
      showToast(t.message)
    }
  }

  /**
   * Called with the delete response data, which it does not use. It broadcasts change type 3 and
   * closes the host dialog.
   */
  internal fun onDeleteSuccess(s:String) {
    hideLoading()
    showToastRes(R.string.app_tip_delete_diary_success)
    sendDiaryChange(3)
    getDialog()?.finish()
  }

  /**
   * 刷新(新增/編輯/刪除)日記数据
   * @param changeType Int 1:新增 2:編輯 3:刪除
   */
  private fun sendDiaryChange(changeType: Int) {
    // Sends nothing when there is no diary. Otherwise the broadcast carries the change type (1
    // new, 2 edited, 3 deleted) and the current diary object.
    val data = diaryData.value ?: return
    val intent = Intent("br_key_diary_change")
    intent.putExtra("extra_diary_change_type", changeType)
    intent.putExtra("extra_diary_change_data", data)
    val action = intent.action
    if (!action.isNullOrEmpty()) {
      FeatureCore.sendBroadcast(action, intent)
    }
  }
}
