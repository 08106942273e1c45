/*
 * Loads the user's psychology test history page by page and publishes it through LiveData.
 * loadData shows a loading state, then runs a blocking GET on the IO dispatcher with page, size
 * and auth headers, and wraps the parsed body or any exception in an IResult. That result is
 * awaited and unwrapped with the code "200". The returned page then replaces tests on a refresh or
 * is appended to it otherwise.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.gson.GsonResponseConverter
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseDataForHttp
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.app.core.vm.CoreViewModel
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.service.repository.ApiRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.velviria.app.binding.vm.LoadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.sj.heartlandx.bean.MainTab
import com.sj.heartlandx.service.arouter.AppRouterProvider

/**
 * 我的测试历史 ViewModel
 * GET /live/psychology/user/record
 */
class MyPsychologyTestVm : LoadingViewModel() {

    /**
     * Holds every page loaded since the last refresh; loadData reads its current value when
     * appending a new page.
     */
    val tests = MutableLiveData<List<MyPsychologyTestData>>()
    val loading = MutableLiveData(false)

    fun loadData(isRefresh: Boolean, isPull: Boolean) {
        viewModelScope.launch(MyPsychologyTestExceptionHandler(this, isRefresh, isPull)) {
            showLoading(isRefresh, isPull)
            val result = async(Dispatchers.IO) {
                try {
                    val page = nextPageIndex(isRefresh)
                    val size = pageSize
                    val headers = HttpHeaders().apply { put(ApiRepository.getAuthHeaders()) }
                    val params = HttpParams().apply {
                        put("page", page)
                        put("size", size)
                    }
                    val request = OkGo.get<BaseData<List<MyPsychologyTestData>>>(
                        ApiRepository.API_BASE_URL + "/live/psychology/user/record"
                    )
                    // 同步请求包装成可取消的挂起调用，协程取消时一并取消请求
                    val data = suspendCancellableCoroutine<BaseData<List<MyPsychologyTestData>>> { continuation ->
                        request.params(params)
                        request.headers(headers)
                        val type = object : TypeToken<BaseData<List<MyPsychologyTestData>>>() {}.type
                        request.converter(GsonResponseConverter<BaseData<List<MyPsychologyTestData>>>(type))
                        val call = request.adapt()
                        // A cancelled load also cancels the in-flight OkGo call.
                        continuation.invokeOnCancellation { call.cancel() }
                        // execute blocks the calling thread until the response arrives, which is
                        // why this block runs on Dispatchers.IO.
                        val response = call.execute()
                        // After cancellation no result is delivered, so a late response is
                        // dropped.
                        if (!continuation.isCancelled && continuation.isActive) {
                            if (response.isSuccessful) {
                                continuation.resume(response.body())
                            } else if (response.rawResponse?.body != null) {
                                // 服务端有响应体时解析出错误码和错误信息
                                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                                val code = errorInfo.code
                                val msg = errorInfo.msg
                                // A missing message becomes an empty string, while the server's
                                // code is kept.
                                continuation.resumeWithException(HttpServerException(code, msg ?: ""))
                            } else {
                                // With no response body, the transport exception is passed on, or
                                // UnknownError if OkGo recorded none.
                                continuation.resumeWithException(response.exception ?: UnknownError())
                            }
                        }
                    }
                    IResult.Success(data)
                } catch (e: Exception) {
                    // Every exception, including the HttpServerException above, becomes
                    // IResult.Error instead of escaping the async block.
                    IResult.Error(e)
                }
            }
            val list = result.awaitBaseDataForHttp("200")
            val newList = mutableListOf<MyPsychologyTestData>().apply {
                // For example, if 10 items are shown and a load-more returns 10, tests becomes 20,
                // while a refresh returning 10 leaves exactly 10. A null page adds nothing.
                if (!isRefresh) tests.value?.let { addAll(it) }
                list?.let { addAll(it) }
            }
            tests.value = newList
            // Whether more pages remain is judged from the returned page against pageSize.
            setSuccess(isRefresh, isPull, BaseData.hasMore(list, pageSize))
        }
    }

    /** Opens the main page on the evaluation (constellation) tab. */
    fun goToEvaluationList(context: Context) {
        (ARouter.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateWithArgs(context, null, MainTab.Constellation.tabKey)
    }
}
