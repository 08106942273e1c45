/*
 * Queues loading-dialog show and dismiss events in an unbounded channel and hands them to a
 * DialogEmitter, which registerLoadingDialog collects through doOnRepeatLifecycle with the STARTED
 * state. Events sent while nothing collects wait in the queue. It also holds a weak reference to
 * an activity.
 */
package com.velviria.app.binding.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentActivity
import com.velviria.app.core.api.DialogCreator
import com.velviria.app.core.expansion.doOnRepeatLifecycle
import com.velviria.app.core.vm.CoreViewModel
import dialog.DefaultDialogCreator
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.ui.dismiss.PopupEvent
import java.lang.ref.WeakReference

open class LoadingViewModel : CoreViewModel() {
    /**
     * Unlimited capacity means send never suspends, and receiveAsFlow gives each event to only one
     * collector, even if several owners register.
     */
    private val loadingChannel = Channel<PopupEvent>(Channel.UNLIMITED)
    private val loadingFlow = loadingChannel.receiveAsFlow()
    private var dialog: WeakReference<FragmentActivity>? = null


    override fun onCleared() {
        dialog?.clear()
        dialog = null
    }

    final override fun showLoadingDialog(disposable: Job?, cancelEnable: Boolean) {
        viewModelScope.launch {
            loadingChannel.send(PopupEvent.ShowEvent(disposable, cancelEnable, null))
        }
    }

    final override fun dismissLoadingDialog() {
        viewModelScope.launch {
            loadingChannel.send(PopupEvent.DismissEvent)
        }
    }

    fun registerLoadingDialog(
        lifecycleOwner: LifecycleOwner,
        dialogCreator: DialogCreator = DefaultDialogCreator
    ) {
        lifecycleOwner.doOnRepeatLifecycle(Lifecycle.State.STARTED) {
            loadingFlow.collect(DialogEmitter(lifecycleOwner, dialogCreator))
        }
    }

    fun getDialog(): FragmentActivity? = dialog?.get()

    companion object {
        /** The form the screens call: registers vm's loading dialog on lifecycleOwner. */
        fun registerLoadingDialog(vm: LoadingViewModel, lifecycleOwner: LifecycleOwner) =
            vm.registerLoadingDialog(lifecycleOwner)
    }

    /**
     * Clears the previous reference before replacing it. Once the activity is garbage collected,
     * getDialog returns null.
     */
    fun setDialog(value: FragmentActivity) {
        dialog?.clear()
        dialog = WeakReference(value)
    }
}
