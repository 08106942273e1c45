/*
 * A coroutine context element whose key is supplied by the caller. Installed under the
 * CoroutineExceptionHandler key, it receives uncaught exceptions from launched coroutines.
 */
package com.velviria.app.core.expansion

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SilentExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught coroutine exceptions are deliberately ignored.
    }
}
