/*
 * Compose side effects tied to the host: one runs a callback on every lifecycle resume, the other
 * sets status bar icon lightness on the enclosing Activity's window.
 */
package com.velviria.app.compose.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velviria.app.core.expansion.findActivity

@Composable
fun LifecycleEventEffect(onAction: () -> Unit) {
    // Lets the observer call the newest lambda without re-registering on each recomposition.
    val latest by rememberUpdatedState(onAction)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key1 = lifecycleOwner) {
        val event = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                latest()
            }
        }
        // If the lifecycle is already resumed, adding the observer dispatches onResume at once.
        lifecycleOwner.lifecycle.addObserver(event)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(event)
        }
    }
}

/**
 * 设置状态栏图标的明暗，找不到 Activity 时不做处理
 */
@Composable
fun StatusBarEffect(
    keys: Any = Unit,
    isLightStatus: Boolean,
) {
    val context = LocalContext.current
    val activity = context.findActivity() ?: return
    // Runs again only when keys changes; with the default Unit it runs once while in composition.
    LaunchedEffect(keys) {
        val window = activity.window
        WindowCompat.getInsetsController(window, activity.window.decorView).isAppearanceLightStatusBars = isLightStatus
    }
}
