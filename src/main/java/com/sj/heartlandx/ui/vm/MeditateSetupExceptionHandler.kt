/*
 * Coroutine exception handler that sends uncaught failures from MeditateSetupVm jobs to the error
 * handler that view model creates.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MeditateSetupExceptionHandler(
    val vm: MeditateSetupVm
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        vm.createErrorHandler().accept(throwable)
    }
}
