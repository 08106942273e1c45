/*
 * Base ViewModel for Compose screens that exposes loading dialog state as a StateFlow and one-off
 * events as a Flow, with subclasses sending events through the protected channel.
 */
package com.velviria.app.compose.vm

import androidx.lifecycle.viewModelScope
import com.velviria.app.core.vm.CoreViewModel
import app.dialog.LoadingDialogState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Compose 所使用的 [ViewModel]
 */
open class ComposeViewModel : CoreViewModel() {

    /**
     * loading 状态管理
     */
    private val loadingStateFlow = MutableStateFlow<LoadingDialogState?>(null)

    val loadingState: StateFlow<LoadingDialogState?> = loadingStateFlow.asStateFlow()

    /**
     * 事件通道
     */
    protected val eventChannel = Channel<Any>()

    /**
     * The channel is unbuffered, so a send suspends until a collector receives it; each event
     * reaches one collector only.
     */
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()

    override fun showLoadingDialog(disposable: Job?, cancelEnable: Boolean) {
        viewModelScope.launch {
            // Setting value replaces any earlier state; null from dismissLoadingDialog clears it.
            loadingStateFlow.value = LoadingDialogState(disposable, cancelEnable, null)
        }
    }

    override fun dismissLoadingDialog() {
        viewModelScope.launch {
            loadingStateFlow.value = null
        }
    }

    override fun onCleared() {
    }
}
