/*
 * Coroutine exception handler for HomeVm that passes each uncaught throwable to
 * CoreViewModel.errorConsumer, with true and the showLoading flag given at construction.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeExceptionHandler(
    val vm: HomeVm,
    val showLoading: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        CoreViewModel.errorConsumer(vm, true, showLoading).accept(throwable)
    }
}
