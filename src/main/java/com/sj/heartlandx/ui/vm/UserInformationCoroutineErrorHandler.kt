/*
 * Acts as a coroutine exception handler that hands uncaught failures to createErrorHandler for the
 * given UserInformationVm.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.createErrorHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UserInformationCoroutineErrorHandler(
    private val viewModel: UserInformationVm
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * A fresh handler is created per exception. The CoroutineExceptionHandler key gives this
     * element the context's single handler slot.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        createErrorHandler(viewModel).accept(exception)
    }
}
