package com.sj.heartlandx.ui.compose.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.google.gson.reflect.TypeToken
import com.sj.heartlandx.service.bean.BuddyData

typealias PageContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

// Composable lambda singletons, each bound to its compose group key
@Suppress("UNCHECKED_CAST")
object ActivityComposableLambdas {
    /**
     * Each instance pairs a fixed group key with its lambda. Keys must stay distinct and unchanged
     * so recomposition finds the same group. false marks the lambda as untracked.
     */
    val emptyPageContent =
        composableLambdaInstance(-76483833, false, ComposeLambda(0)).asPageContent<PageContent>()

    val settingsPageContent =
        content(PageRouteContent(1))

    val newbieFillPageContent =
        content(PageLambda(0))

    val ordersListPageContent =
        composableLambdaInstance(-1098031698, false, ComposeLambda(1)).asPageContent<PageContent>()

    val buddiesPageContent =
        content(PageRouteContent(2))

    val buddyEditPageContent =
        content(PageLambda(1))

    val vipIntroPageContent =
        composableLambdaInstance(85585867, false, ComposeLambda(2)).asPageContent<PageContent>()

    /**
     * The runtime's lambda implements every arity; Kotlin's checked cast to a function type only
     * sees the first one (2) and refuses it, so the page contents take an unchecked cast.
     */
    private fun <T> ComposableLambda.asPageContent(): T = this as T

    /**
     * The compiler gives a class that implements a composable function type a wrong bridge (its
     * invoke can't be reached through the function interface), so the runtime's lambda calls the
     * page content through a composable lambda (of the right arity) that calls the class itself.
     */
    private fun content(page: PageRouteContent): PageContent = { entry -> page(this, entry) }

    private fun content(page: PageLambda): PageContent = { entry -> page(this, entry) }

    class BuddyDataTypeToken : TypeToken<BuddyData>()
}
