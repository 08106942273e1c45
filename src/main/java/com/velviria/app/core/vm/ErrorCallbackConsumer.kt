/*
 * Handles a failed job by mapping the throwable with ErrorMapper. Unless it is a cancellation, it
 * hides the loading UI, shows the message as a toast and passes the message to onError.
 */
package com.velviria.app.core.vm

import androidx.core.util.Consumer
import com.velviria.app.core.expansion.showToast
import app.error.ErrorMapper

class ErrorCallbackConsumer(
    private val viewModel: CoreViewModel,
    private val onError: (String) -> Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val appException = with(ErrorMapper) { error.toAppException() }
        if (appException.code == ErrorMapper.CANCELLED_ERROR.code) {
            return
        }
        viewModel.hideLoading()
        appException.error.showToast()
        onError(appException.error)
    }
}
