/*
 * Draws the primary tab row's indicator at tab tabIndex, positioned with TabIndicatorScope's
 * tabIndicatorOffset and drawn 23 dp wide.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PrimaryTabRowContent(private val tabIndex: Int) : @Composable (TabIndicatorScope) -> Unit {
    @Composable
    override fun invoke(scope: TabIndicatorScope) {
        val modifier = with(scope) { Modifier.tabIndicatorOffset(tabIndex) }
        TabRowDefaults.PrimaryIndicator(modifier, 23.dp)
    }
}
