package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Sends every uncaught failure from a MeditateTabVm coroutine to the shared CoreViewModel error
 * handler.
 */
class MeditateTabExceptionHandler(
    val vm: MeditateTabVm
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        vm.createErrorHandler().accept(throwable)
    }
}
