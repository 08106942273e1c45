/*
 * Implementations receive the fragment manager to show on, the lifecycle owner, an optional job,
 * whether cancelling is allowed and an optional message. dismissDialog needs only the fragment
 * manager.
 */
package com.velviria.app.core.api

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Shows and hides a view model's loading dialog on the owner's fragment manager
 * (com.velviria.app.binding.vm.DialogEmitter calls it for each PopupEvent).
 */
interface DialogCreator {
    fun showDialog(fragmentManager: FragmentManager, owner: LifecycleOwner, job: Job?, cancelEnable: Boolean, message: String?)

    fun dismissDialog(fragmentManager: FragmentManager)
}
