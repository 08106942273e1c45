/*
 * Collects popup events and shows or dismisses a dialog through the given DialogCreator, using the
 * fragment manager of the owning activity or fragment.
 */
package com.velviria.app.binding.vm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.velviria.app.core.api.DialogCreator
import kotlinx.coroutines.flow.FlowCollector
import app.ui.dismiss.PopupEvent

class DialogEmitter(
    private val lifecycleOwner: LifecycleOwner,
    private val dialogCreator: DialogCreator
) : FlowCollector<PopupEvent> {
    override suspend fun emit(value: PopupEvent) {
        // Any owner other than an activity or fragment yields null, so the event is dropped and no
        // dialog is shown or dismissed.
        val fragmentManager = when (lifecycleOwner) {
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            is Fragment -> lifecycleOwner.childFragmentManager
            else -> null
        } ?: return
        when (value) {
            is PopupEvent.ShowEvent -> dialogCreator.showDialog(
                fragmentManager, lifecycleOwner, value.job, value.cancelEnable, value.message
            )
            is PopupEvent.DismissEvent -> dialogCreator.dismissDialog(fragmentManager)
        }
    }
}
