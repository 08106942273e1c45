/*
 * A coroutine context element registered under the CoroutineExceptionHandler key. A coroutine
 * started with it passes each uncaught exception to a handler created by
 * createErrorHandler(viewModel) for that exception.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.createErrorHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A failed record delete hides the loading and shows the error message.
 */
class MarriageRecordDeleteErrorHandler(
    private val viewModel: MarriageRecordVm
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        createErrorHandler(viewModel).accept(exception)
    }
}
