/*
 * Base ViewModel that keeps paged list state in a StateFlow of PullState and leaves the loading
 * dialog to subclasses. Loads run as coroutines in viewModelScope on the main dispatcher. A
 * failure goes either to ErrorStateConsumer, which writes an ERROR state, or to
 * ErrorCallbackConsumer, which hides the loading UI and shows a toast. nextPageIndex gives the
 * page to request, and setSuccess commits it once the load has worked.
 */
package com.velviria.app.core.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velviria.app.core.R
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.state.LoadingState
import app.data.PullState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel 基类
 *
 */
abstract class CoreViewModel : ViewModel() {

    /** Shows the loading UI at the start of a load; cancelling it then cancels disposable. */
    open fun loadData(disposable: Job?, refresh: Boolean) {
        // The dialog is cancellable only when there is a job to cancel; refresh is not used here.
        showLoadingDialog(disposable, disposable != null)
    }

    open fun hideLoading() {
        dismissLoadingDialog()
    }

    abstract fun showLoadingDialog(disposable: Job?, cancelEnable: Boolean)

    abstract fun dismissLoadingDialog()


    /** 是否空闲，未进行任何操作 */
    val isIdle: Boolean
        get() {
            // Only NONE counts as idle, and nothing in this class writes NONE back, so after the
            // first load this stays false.
            return state.value.loadingState == LoadingState.NONE
        }

    /** 处理异常 */
    val exceptionHandler: CoroutineExceptionHandler = ExceptionLogger()

    /** 页码 */
    open var pageIndex = 1

    /** 每页大小 */
    open val pageSize = 20

    /** 状态数据 */
    protected val mutableState = MutableStateFlow(PullState())
    /** 状态数据 */
    val state = mutableState.asStateFlow()

    /**
     * 生命周期
     */
    override fun onCleared() {

    }

    /**
     * 异常日志记录
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Uncaught exceptions from doUIJob are only printed, so a failing block neither crashes
         * nor updates the state unless it catches the error itself.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * 执行UI任务
     */
    fun doUIJob(
        handler: CoroutineExceptionHandler = exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Adding Dispatchers.Main to the handler runs block on the main thread, and viewModelScope
        // cancels the job when the ViewModel is cleared.
        return viewModelScope.launch(handler + Dispatchers.Main) {
            block()
        }
    }

    open fun defaultErrorConsumer(): ErrorStateConsumer {
        // With the default consumer, errors are recorded with isRefresh true and isPull false.
        return errorConsumer(true, false)
    }

    fun errorConsumer(loading: Boolean, silent: Boolean): ErrorStateConsumer {
        return ErrorStateConsumer(
            viewModel = this,
            loading = loading,
            silent = silent,
            stateData = mutableState
        )
    }

    fun createErrorHandler(onErrorMsg: (String) -> Unit = {}): ErrorCallbackConsumer {
        return ErrorCallbackConsumer(this, onErrorMsg)
    }

    /**
     * This only computes the page to request; pageIndex itself changes in setSuccess. With
     * pageIndex 3, reset false gives 4 and reset true gives 1.
     */
    fun nextPageIndex(reset: Boolean): Int {
        return if (reset) {
            1
        } else {
            pageIndex + 1
        }
    }

    fun setSuccess(
        reset: Boolean,
        isPull: Boolean,
        hasMore: Boolean,
        stateData: MutableStateFlow<PullState> = mutableState
    ) {
        // Call this once per successful load, because a second call for the same page moves
        // pageIndex one page further.
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        stateData.value = stateData.value.copy(
            isPull = isPull,
            isRefresh = reset,
            hasMore = hasMore,
            loadingState = LoadingState.SUCCESS,
            message = "加载成功",
            code = 200
        )
    }

    /**
     * Resets to page 1 and reports that no further pages exist.
     */
    open fun showRefreshSuccess() {
        setSuccess(true, false, false)
    }

    open fun showLoading(loading: Boolean = true, silent: Boolean = false) {
        // loading is stored as isRefresh and silent as isPull, the same mapping ErrorStateConsumer
        // uses; hasMore and code keep their previous values.
        mutableState.value = mutableState.value.copy(
            isPull = silent,
            isRefresh = loading,
            loadingState = LoadingState.LOADING,
            message = getStringRes(R.string.base_status_loading),
        )
    }

    /**
     * With the defaults the dialog is shown without a job, so it cannot be cancelled.
     */
    open fun loadDataWithDefault(disposable: Job? = null, refresh: Boolean = true) {
        loadData(disposable, refresh)
    }

    /** Runs block as a UI job with handler; bindLoading ties the loading UI to the returned job. */
    fun loadDataWithDefault(handler: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit): Job =
        doUIJob(handler, block)

    companion object {
        /** Shows vm's loading while job runs (cancelling the loading cancels job) and hides it when job ends. */
        fun bindLoading(vm: CoreViewModel, job: Job) {
            // The dialog is shown before the completion handler is registered; if job has already
            // finished, invokeOnCompletion runs at once and hides it again.
            vm.loadDataWithDefault(job)
            job.invokeOnCompletion { vm.hideLoading() }
        }

        fun errorConsumer(vm: CoreViewModel, loading: Boolean, silent: Boolean) = vm.errorConsumer(loading, silent)
    }
}

fun CoreViewModel.bindLoadingJob(job: Job) = CoreViewModel.bindLoading(this, job)

/** Errors of a job bound to the loading UI: hides it and shows the message. */
fun CoreViewModel.loadingErrorConsumer() = createErrorHandler()

fun createErrorHandler(vm: CoreViewModel, onErrorMsg: (String) -> Unit = {}) = vm.createErrorHandler(onErrorMsg)
