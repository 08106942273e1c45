/*
 * Coroutine exception handler for MarriageRecordVm that hands each uncaught exception to
 * CoreViewModel.errorConsumer with the loading and toast flags fixed at construction.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MarriageRecordErrorHandler(
    val vm: MarriageRecordVm,
    val showLoading: Boolean,
    val showToast: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    /**
     * Unlike CalendarErrorHandler, it does not call hideLoading itself.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CoreViewModel.errorConsumer(vm, showLoading, showToast).accept(exception)
    }
}
