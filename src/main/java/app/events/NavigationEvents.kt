package app.events

import android.os.Bundle
import com.sj.heartlandx.navigation.route.RoutePage
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.o1_2
import navigation.NavigationEvent

object NavigationEvents {
    // 导航事件流
    val events = f_2.a(64, 5, null)

    val eventFlow = o1_2(events)

    /**
     * Both post methods push into the same events stream that eventFlow exposes.
     */
    fun postRoute(route: RoutePage) {
        events.d(
            NavigationEvent.RouteEvent(route)
        )
    }

    /**
     * 发射导航事件
     */
    fun postNavigate(route: String?, id: Int?, args: Bundle?) {
        events.d(
            NavigationEvent.NavigateEvent(route, id, args)
        )
    }
}
