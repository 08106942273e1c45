/*
 * Launches inputs for a result without registering in advance: each launch registers a fresh key
 * with the activity's result registry, fires the input, and unregisters when the answer comes
 * before passing the output on. The top-level getLauncher refuses destroyed activities, and
 * ActivityResultHelper exposes it to Java under three names plus a callback-style startForResult.
 */
package app.result

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an input for its result at any point of the activity's life: each launch registers a
 * one-off entry in the activity's ActivityResultRegistry and drops it once the result is in.
 */
open class ResultLauncher<I, O>(
    private val activity: FragmentActivity,
    private val contract: ActivityResultContract<I, O>,
) {
    fun launch(input: I, callback: ((O) -> Unit)?) {
        var launcher: ActivityResultLauncher<I>? = null
        // A registration without a lifecycle owner is allowed at any time but never removed
        // automatically, so the callback unregisters it itself; the counter makes keys
        // app_result_1, app_result_2 and so on.
        launcher = activity.activityResultRegistry.register("app_result_${keys.incrementAndGet()}", contract) { result ->
            launcher?.unregister()
            callback?.invoke(result)
        }
        launcher.launch(input)
    }

    private companion object {
        /**
         * Shared by every ResultLauncher whatever its type arguments; incrementAndGet keeps keys
         * distinct across threads.
         */
        val keys = AtomicInteger()
    }
}

/** The launcher for an activity's intents; null once the activity is gone. */
fun getLauncher(activity: FragmentActivity): ResultLauncher<Intent, ActivityResult>? =
    if (activity.isDestroyed) null else ResultLauncher(activity, ActivityResultContracts.StartActivityForResult())

object ActivityResultHelper {
    @JvmStatic
    fun getLauncher(activity: FragmentActivity) = app.result.getLauncher(activity)

    @JvmStatic
    fun register(activity: FragmentActivity) = getLauncher(activity)

    @JvmStatic
    fun activityResultLauncher(activity: FragmentActivity) = getLauncher(activity)

    /** Starts intent and hands its result code and data to callback. */
    @JvmStatic
    fun startForResult(activity: FragmentActivity, intent: Intent, callback: (Int, Intent?) -> Unit) {
        // A destroyed activity gives a null launcher, so nothing launches and callback never runs.
        getLauncher(activity)?.launch(intent) { callback(it.resultCode, it.data) }
    }
}
