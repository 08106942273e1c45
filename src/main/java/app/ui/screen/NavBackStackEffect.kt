/*
 * Tracks screen visits for each navigation destination. HandleNavEntryChanges follows the current
 * back stack entry and attaches an AutoTrackObserver to its lifecycle. ObserverRemover detaches
 * the observer when that entry stops being current or the composable leaves composition. The
 * observer starts an EventTracker timer in onStart and, in onStop, submits an event that carries
 * the app label and the route.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.boot.Bootstrap
import datalog.EventTracker
import app.tracking2.DeviceInfo
import com.velviria.lamandys.liba_datapick.enums.LogType
import kotlinx.coroutines.internal.q_2
import org.json.JSONObject

@Composable
fun HandleNavEntryChanges(
    navController: NavController,
) {
    // The state is null until the flow emits, so nothing is attached during the first composition.
    val newestScreenState = navController.currentBackStackEntryFlow.collectAsState(null)

    // The effect is keyed on the entry: when a new entry becomes current, the old effect is
    // disposed, which removes its observer, before an observer is added to the new entry.
    newestScreenState.value?.let { screenState ->
        DisposableEffect(screenState) {
            // 注册生命周期回调
            val observer = AutoTrackObserver(screenName = screenState.destination.route ?: "")
            // addObserver replays lifecycle events up to the entry's current state, so onStart
            // runs at once if the entry has already started.
            screenState.lifecycle.addObserver(observer)
            ObserverRemover(screenState, observer)
        }
    }
}

/**
 * 埋点的生命周期
 */
internal class AutoTrackObserver(
    private val screenName: String
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val obj = DeviceInfo.describeObject(owner)
        EventTracker.getInstance().startTimer(obj)
    }

    /**
     * Each Exception is caught and printed, so onStop does not throw one, and an app label that
     * cannot be read falls back to UnKnown.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            val obj = DeviceInfo.describeObject(owner)
            val properties = JSONObject()
            val context = Bootstrap.getContext()
            // 应用名称，获取失败时使用默认值
            val appName = try {
                context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "UnKnown"
            }
            // The escaped dollar signs make these keys the literal text $title and $screen_name
            // instead of string templates.
            properties.put("\$title", appName)
            properties.put("\$screen_name", screenName)
            q_2.g("自动埋点:onActivityStopped:${properties}")
            val tracker = EventTracker.getInstance()
            try {
                tracker.submitEvent(
                    obj,
                    LogType.TRACK,
                    "\$Scan",
                    properties,
                    "auto_track"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit
}

/**
 * 在 Composable 退出时移除监听
 */
internal class ObserverRemover(
    private val entry: NavBackStackEntry,
    private val observer: AutoTrackObserver,
) : DisposableEffectResult {
    override fun dispose() {
        entry.lifecycle.removeObserver(observer)
    }
}
