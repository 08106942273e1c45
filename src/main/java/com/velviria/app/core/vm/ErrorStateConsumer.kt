/*
 * Records a failed load in the shared PullState flow after mapping the throwable with ErrorMapper.
 */
package com.velviria.app.core.vm

import androidx.core.util.Consumer
import com.velviria.app.core.state.LoadingState
import app.data.PullState
import app.error.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow

class ErrorStateConsumer(
    private val viewModel: CoreViewModel,
    private val loading: Boolean,
    private val silent: Boolean,
    private val stateData: MutableStateFlow<PullState>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val appException = with(ErrorMapper) { error.toAppException() }
        if (appException.code == ErrorMapper.CANCELLED_ERROR.code) {
            return
        }
        // Cancellations have already returned and leave the state as it is. Any other error sets
        // ERROR with hasMore false, so no further page is reported as available.
        stateData.value = stateData.value.copy(
            isPull = silent,
            isRefresh = loading,
            hasMore = false,
            loadingState = LoadingState.ERROR,
            message = appException.error,
            code = appException.code
        )
    }
}
