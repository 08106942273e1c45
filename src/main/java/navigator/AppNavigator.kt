/*
 * A thin facade over NavigationEvents: events is a getter that reads the shared flow on each
 * access, and navigate posts a route into that same flow.
 */
package navigator

import app.events.NavigationEvents
import com.sj.heartlandx.navigation.route.RoutePage
import kotlinx.coroutines.flow.SharedFlow
import navevent.NavigationEvent

/**
 * The NavHost side of NavigationEvents: ComposeActivity collects events and posts new routes here.
 */
object AppNavigator {
    val events: SharedFlow<NavigationEvent> get() = NavigationEvents.eventFlow

    fun navigate(route: RoutePage) = NavigationEvents.postRoute(route)
}
