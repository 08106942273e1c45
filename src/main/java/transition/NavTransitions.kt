/*
 * Holds the four NavHost transition lambdas as properties, so each is built once and shared.
 * enter, exit and popExit are cast from prebuilt function objects, while popEnter is written
 * inline.
 */
package transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.ui.text.t_2
import androidx.navigation.NavBackStackEntry
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda

/**
 * Page transitions of ComposeActivity's NavHost (350 ms): a new page slides in from the right
 * while the old one moves a quarter to the left and fades to 0.6; back reverses both.
 */
@Suppress("UNCHECKED_CAST")
object NavTransitions {
    val enter = ModeSwitchLambda(1) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition

    val exit = t_2(22) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

    /**
     * The returning page starts at minus a quarter of its width and slides to zero while fading in
     * from alpha 0.6, both over 350 ms; a page 1080 px wide starts at -270 px.
     */
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideInHorizontally(tween(350)) { -it / 4 } + fadeIn(tween(350), 0.6f)
    }

    val popExit = ModeSwitchLambda(2) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
}
