/*
 * An activity lifecycle helper plus an object exposing context helpers. doRepeatOnLifecycle
 * launches in the activity's lifecycleScope and reruns block each time the lifecycle reaches
 * state, cancelling it when the lifecycle drops below that state. The object's methods delegate to
 * getStringRes and getFragmentActivity.
 */
package com.velviria.app.core.expansion

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AppCompatActivity.doRepeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state, block)
    }
}

/** The context helpers in the form the bindings call them. */
object ContextExpansion {
    fun getString(id: Int): String = getStringRes(id)

    fun findFragmentActivity(context: Context?): FragmentActivity? = context.getFragmentActivity()
}
