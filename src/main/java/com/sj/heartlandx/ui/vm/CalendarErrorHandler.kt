/*
 * Coroutine exception handler for CalendarVm that clears the loading state and hands each uncaught
 * exception to CoreViewModel.errorConsumer.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CalendarErrorHandler(
    val vm: CalendarVm,
    val showToast: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Loading is hidden here first, and the consumer's second argument is always true.
        vm.hideLoading()
        CoreViewModel.errorConsumer(vm, true, showToast).accept(exception)
    }
}
