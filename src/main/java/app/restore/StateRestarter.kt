/*
 * Attaches to a saved-state owner once, during its INITIALIZED stage, then tracks whether the
 * owner is started.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import app.util2.AppUtils
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner
import java.util.LinkedHashMap

 class StateRestarter(
    val owner: StateRegistryOwner,
    val onAttachedToLifecycle: () -> Unit
) {
    val components = AppUtils()
    var restored = false
    var savedState: Bundle? = null
    var attached = false
    val providers = LinkedHashMap<Any?, Any?>()
    var enabled = true

    /**
     * Throws IllegalStateException if the owner's lifecycle has left INITIALIZED or if already
     * attached, so it succeeds at most once per instance.
     */
    fun performAttach() {
        val lifecycleOwner: LifecycleOwner = owner
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        // The callback runs before the observer is added and before attached is set, so if it
        // throws, a later call can try again.
        onAttachedToLifecycle()
        // 监听宿主生命周期
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) enabled = true
            else if (event == Lifecycle.Event.ON_STOP) enabled = false
        })
        attached = true
    }
}
