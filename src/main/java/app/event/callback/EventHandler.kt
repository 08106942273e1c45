package app.event.callback

import app.refresh.listener.RefreshKernel
import kotlin.jvm.internal.Lambda
import oms.mmc.fast.vm.BaseViewModel

/**
 * Subclasses decide how a RefreshKernel is handled. callback may stay null.
 */
abstract class EventHandler : BaseViewModel() {
    abstract fun dispatch(refreshKernel: RefreshKernel)

    var callback: Lambda<*>? = null
}
