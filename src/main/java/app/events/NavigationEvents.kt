/*
 * Posts navigation events into one process-wide shared flow that buffers up to 64 events; callers
 * emit without suspending, and collectors read eventFlow, which replays nothing to late
 * subscribers.
 */
package app.events

import android.os.Bundle
import com.sj.heartlandx.navigation.route.RoutePage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navevent.NavigationEvent

object NavigationEvents {
    // 导航事件流
    val events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 64)

    val eventFlow = events.asSharedFlow()

    fun postRoute(route: RoutePage) {
        // tryEmit returns false and drops the event when the buffer is full.
        events.tryEmit(
            NavigationEvent.Navigate(route)
        )
    }

    /**
     * 发射导航事件
     */
    fun postNavigate(route: String?, id: Int?, args: Bundle?) {
        events.tryEmit(
            NavigationEvent.Back(route, id, args)
        )
    }
}
