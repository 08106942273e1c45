/*
 * Coroutine exception handler registered under the key passed to its constructor; each exception
 * routed to it is logged through AppLogger as its toString text (class name and message), without
 * a stack trace.
 */
package com.sj.heartlandx.service.manage

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.AppLogger

/**
 * 全局协程异常捕获，记录错误日志。
 */
class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.logError { exception.toString() }
    }
}
