/*
 * Builds the settings screen body from a page state and a debugger state, and hands each row its
 * own callback, so the caller owns all behaviour. The column fills the Scaffold body and scrolls
 * vertically. It stacks a notification switch, four settings rows, the debugger panel while debug
 * mode is on, and a closing spacer. Apart from the remembered scroll position nothing is stored
 * here, and each recomposition reads recommendEnable, the formatted cache size and version, and
 * isDebugMode from the objects passed in.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.SettingsDebuggerState
import app.home.SettingsPageState

/**
 * The content of the settings page's Scaffold: the switch and item rows, then the debugger panel
 * while it is enabled.
 */
class SettingsPageContent(
    val settingsState: SettingsPageState,
    val onSwitchToggle: () -> Unit,
    val onClearCache: () -> Unit,
    val onPersonalInfoClick: () -> Unit,
    val onThirdPartyClick: () -> Unit,
    val onVersionClick: () -> Unit,
    val dialogState: SettingsDebuggerState,
    val onDialogDismiss: () -> Unit,
    val onDialogAction: (String) -> Unit,
    val onDialogSelect: (String) -> Unit,
    val onDialogInput: (String) -> Unit,
    val onDialogCancel: () -> Unit,
    val onDialogDone: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // contentPadding is applied twice, once as padding and again as consumed window insets,
        // so nested insets padding does not add the bars a second time.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            val state: SettingsPageState = settingsState
            // The switch reads recommendEnable, and onSwitchToggle takes no argument, so the new
            // value must come from the caller's own state.
            val toggled = state.recommendEnable
            val padding = 16.dp
            // Each row builds its padding from the plain Modifier companion, not from the Column
            // modifier.
            val companion = Modifier
            // Only this first row gets a 24 dp top gap, and the rest use 16 dp, with 16 dp on
            // start and end throughout.
            NotificationSwitch(
                companion.padding(start = padding, top = 24.dp, end = padding),
                toggled,
                onSwitchToggle
            )
            SettingsItem(
                companion.padding(start = padding, top = padding, end = padding),
                "清除缓存",
                state.formatCacheSize,
                true,
                onClearCache
            )
            SettingsItem(
                companion.padding(start = padding, top = padding, end = padding),
                "个人信息收集清单",
                showArrow = true,
                onClick = onPersonalInfoClick
            )
            SettingsItem(
                companion.padding(start = padding, top = padding, end = padding),
                "第三方信息共享清单",
                showArrow = true,
                onClick = onThirdPartyClick
            )
            // Unlike the three rows above, the version row has no arrow.
            SettingsItem(
                companion.padding(start = padding, top = padding, end = padding),
                "版本号",
                state.formatAppVersion,
                onClick = onVersionClick
            )
            val debugState: SettingsDebuggerState = dialogState
            // The debugger panel is only shown while it is enabled
            if (debugState.isDebugMode) {
                // All seven debugger callbacks are passed straight through, with 16 dp padding on
                // every side as the last argument.
                DebuggerContent(
                    debugState,
                    onDialogDismiss,
                    onDialogAction,
                    onDialogSelect,
                    onDialogInput,
                    onDialogCancel,
                    onDialogDone,
                    companion.padding(padding)
                )
            }
            // A 16 dp gap closes the scrolling column, after the version row or the debugger
            // panel.
            Spacer(companion.height(padding))
        }
    }
}
