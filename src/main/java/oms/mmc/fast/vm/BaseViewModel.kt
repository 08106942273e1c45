/*
 * Gives a ViewModel a main-thread coroutine scope built on one supervisor job, which onCleared
 * cancels. The suspend helpers move a block to the IO or Default dispatcher, or run it on the
 * scope and hand back the result or the caught Throwable in a Response. doUILaunch starts
 * fire-and-forget UI work that only logs its failures.
 */
package oms.mmc.fast.vm

import androidx.lifecycle.ViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oms.mmc.fast.vm.model.Response

/**
 * 带协程作用域的ViewModel
 */
open class BaseViewModel : ViewModel() {

    /**
     * As a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    val job = SupervisorJob()

    val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * 默认异常处理器
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    suspend fun <T> doIOLaunch(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO) {
        block()
    }

    suspend fun <T> doAsync(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Default) {
        block()
    }

    /**
     * 执行block，结果或异常包装为Response返回
     */
    suspend fun <T> doIOSuspend(block: suspend CoroutineScope.() -> T): Response<T> = suspendCoroutine {
        scope.launch(Dispatchers.IO) {
            try {
                it.resume(Response(block(), null))
            } catch (e: Throwable) {
                e.printStackTrace()
                // On failure the data slot holds null, so callers should check the Throwable
                // before reading it.
                it.resume(Response(null as T, e))
            }
        }
    }

    companion object {
        @JvmStatic
        fun doUILaunch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit) {
            // Adding exceptionHandler means an uncaught exception in block is printed rather than
            // rethrown.
            viewModel.scope.launch(viewModel.exceptionHandler + Dispatchers.Main) {
                block()
            }
        }
    }

    override fun onCleared() {
        // Cancels every coroutine still running on scope once the ViewModel is cleared.
        job.cancel()
    }
}
