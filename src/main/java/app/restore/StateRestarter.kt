package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.h_2
import app.util2.AppUtils
import savedstate.StateRegistryOwner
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
     * Must run exactly once, while the owner is still INITIALIZED. Calling it in any later state,
     * or a second time, throws.
     */
    fun performAttach() {
        val lifecycleOwner: LifecycleOwner = owner
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        // The callback runs before attached is set. If it throws, attached stays false and a later
        // attach is still allowed.
        onAttachedToLifecycle()
        // 监听宿主生命周期
        lifecycleOwner.lifecycle.a(h_2(1, this))
        attached = true
    }
}
