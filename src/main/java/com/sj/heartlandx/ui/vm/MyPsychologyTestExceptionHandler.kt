/*
 * Coroutine exception handler for MyPsychologyTestVm that passes uncaught failures to
 * CoreViewModel.errorConsumer with the showLoading and forceRefresh flags of the load that failed.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.vm.CoreViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MyPsychologyTestExceptionHandler(
    val vm: MyPsychologyTestVm,
    val showLoading: Boolean,
    val forceRefresh: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        CoreViewModel.errorConsumer(vm, showLoading, forceRefresh).accept(throwable)
    }
}
