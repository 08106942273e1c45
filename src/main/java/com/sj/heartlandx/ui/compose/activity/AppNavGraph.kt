/*
 * Applies the block that t_2(15) gives back to this NavGraphBuilder.
 */
package com.sj.heartlandx.ui.compose.activity

import androidx.compose.ui.text.t_2
import androidx.navigation.NavGraphBuilder

/** Adds every AppPage destination; the graph is built by t_2 case 15. */
fun NavGraphBuilder.appNavGraph() {
    t_2(15).invoke(this)
}
