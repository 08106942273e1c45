/*
 * Two event kinds share one stream. Navigate names the page to open. Back fields are all nullable,
 * so a back step may name no entry and carry no result.
 */
package navevent

import android.os.Bundle
import com.sj.heartlandx.navigation.route.RoutePage

/**
 * What ComposeActivity's NavHost is asked to do: open a page, or go back from the entry entryId
 * (handing resultCode and result to the page below, or to the activity's caller).
 */
sealed class NavigationEvent {
    data class Navigate(val page: RoutePage) : NavigationEvent()

    data class Back(val entryId: String?, val resultCode: Int?, val result: Bundle?) : NavigationEvent()
}
