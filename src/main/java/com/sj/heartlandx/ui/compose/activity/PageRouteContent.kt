/*
 * Serves as the content lambda of a navigation destination; block chooses which page it draws.
 */
package com.sj.heartlandx.ui.compose.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.SettingsScreen
import com.sj.heartlandx.ui.compose.page.buddiesPageScreen

/**
 * Destination content of the pages that read nothing but their route: block 1 is the settings
 * page, block 2 the buddies list with the BuddiesPage arguments.
 */
class PageRouteContent(private val block: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any block other than 1 draws the buddies list.
        if (block == 1) {
            SettingsScreen()
        } else {
            // The route's arguments are read back from the entry; missing ones take BuddiesPage's
            // defaults, false and null.
            val page = entry.toRoute<AppPage.BuddiesPage>()
            buddiesPageScreen(entry, page.isPick, page.id)
        }
    }
}
