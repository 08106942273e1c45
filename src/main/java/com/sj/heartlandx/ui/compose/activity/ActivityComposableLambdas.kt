package com.sj.heartlandx.ui.compose.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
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
        composableLambdaInstance(-76483833, false, ComposeLambda(0)) as PageContent

    val settingsPageContent =
        composableLambdaInstance(976201456, false, PageRouteContent(1)) as PageContent

    val newbieFillPageContent =
        composableLambdaInstance(-60915121, false, PageLambda(0)) as PageContent

    val ordersListPageContent =
        composableLambdaInstance(-1098031698, false, ComposeLambda(1)) as PageContent

    val buddiesPageContent =
        composableLambdaInstance(-2135148275, false, PageRouteContent(2)) as PageContent

    val buddyEditPageContent =
        composableLambdaInstance(1122702444, false, PageLambda(1)) as PageContent

    val vipIntroPageContent =
        composableLambdaInstance(85585867, false, ComposeLambda(2)) as PageContent

    class BuddyDataTypeToken : TypeToken<BuddyData>()
}
