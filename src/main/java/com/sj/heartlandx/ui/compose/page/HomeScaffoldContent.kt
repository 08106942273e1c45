/*
 * Wraps the home scaffold body in the shared status display. The pull state and onBack go to
 * showStateContent, and the padding, the buddy state and every other callback pass straight
 * through to HomeScaffoldBody.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.PullState
import app.home.ProfileEditState
import app.ui.status.showStateContent

@Composable
fun HomeScaffoldContent(
    innerPadding: PaddingValues,
    uiState: PullState,
    onBack: Function0<Unit>,
    onRetry: Function0<Unit>,
    buddyState: ProfileEditState,
    onGenderChange: Function1<String, Unit>,
    onNameChange: Function1<String, Unit>,
    onVipClick: Function0<Unit>,
    onSettingsClick: Function0<Unit>,
    onHelpClick: Function0<Unit>,
    onLogoutClick: Function0<Unit>,
    onDeleteClick: Function0<Unit>,
    onIntroClick: Function1<String, Unit>,
) {
    // Only onBack reaches the status wrapper, which also gets fillMaxSize; onRetry is handed to
    // the body instead.
    showStateContent(Modifier.fillMaxSize(), uiState, onBack, false) {
        HomeScaffoldBody(
            innerPadding,
            onRetry,
            buddyState,
            onGenderChange,
            onNameChange,
            onVipClick,
            onSettingsClick,
            onHelpClick,
            onLogoutClick,
            onDeleteClick,
            onIntroClick,
        )
    }
}
