/*
 * Defines the composable lambdas that ComposeServiceFragment shows: headerLambda wraps pageLambda,
 * which draws HomePageScreen, inside AppTheme.ThemeContent.
 */
package com.sj.heartlandx.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.screen.AppTheme
import com.sj.heartlandx.ui.compose.page.HomePageScreen

val pageLambda = composableLambdaInstance(key = 990769351, false, @Composable {
    HomePageScreen()
}
)
val headerLambda = composableLambdaInstance(key = -1151176311, false, @Composable { AppTheme.ThemeContent { pageLambda(currentComposer, 0) } })
