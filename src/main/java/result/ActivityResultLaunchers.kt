package result

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

private val nextKey = AtomicInteger()

/**
 * Starts activities for a result from any point of the activity's life: each launch registers a
 * one-shot entry in the activity's result registry and drops it once the result is delivered.
 */
class IntentResultLauncher(private val activity: FragmentActivity) {
    fun launch(intent: Intent, callback: (ActivityResult) -> Unit) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "intent_result_" + nextKey.getAndIncrement(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher?.unregister()
            callback(result)
        }
        launcher.launch(intent)
    }
}

/** Null once the activity is finishing or destroyed. */
fun FragmentActivity.getActivityResultLauncher(): IntentResultLauncher? =
    if (isFinishing || isDestroyed) null else IntentResultLauncher(this)
