/*
 * Shows a blocking loading overlay while a LoadingDialogState is present. A null state removes the
 * dialog. A non-null state opens a Compose Dialog whose window is made transparent and undimmed,
 * and showLoadingText draws a dark rounded box with a white spinner and an optional message. Back
 * press dismisses only when state.cancelEnable is set, and taps outside never dismiss. Dismissal
 * only calls onDismissReq, so the caller must clear the state to hide the overlay.
 */
package com.sj.heartlandx.compose.dialog

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.SecureFlagPolicy

import app.dialog.LoadingDialogState

/**
 * show loading dialog
 */
@Composable
fun ComposeLoadingDialog(state: LoadingDialogState?, onDismissReq: () -> Unit = {}) {
    if (state != null) {
        Dialog(
            onDismissRequest = onDismissReq,
            properties = DialogProperties(
                dismissOnBackPress = state.cancelEnable,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.Inherit,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            // The dialog content view's parent supplies the platform window; the safe cast gives
            // null when it does not, and the effect below then leaves the window unchanged.
            val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
            // Transparent window background without dimming behind the dialog
            LaunchedEffect(dialogWindow) {
                if (dialogWindow != null) {
                    // The effect is keyed on the window, so these window changes run again only
                    // when the window instance changes.
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            showLoadingText(state.message)
        }
    }
}
/**
 * ARGB black with partial alpha, used as the box fill behind the white spinner and text.
 */
val scrimColor = Color(0xAA000000)

const val cornerRadius = 5f
const val indicatorSize = 30f
const val strokeWidth = 3f
const val topPadding = 6f
const val padding = 15f
/**
 * Sizes are in dp; dialogSize is applied inside the padding, so the box is at least 80 + 2 × 15 =
 * 110 dp on each side.
 */
const val dialogSize = 80f

/**
 * 加载中dialog
 */
@Composable
fun showLoadingText(text:String?) {
    // Null and empty messages both hide the text and leave the spinner alone, so when the Text
    // below runs, text is non-null and the template never yields "null".
    val show = !text.isNullOrEmpty()
    //背景
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(scrimColor, RectangleShape)
            .padding(padding.dp)
            .defaultMinSize(dialogSize.dp, dialogSize.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //旋轉圖
        CircularProgressIndicator(
            strokeWidth = strokeWidth.dp,
            color = Color.White,
            modifier = Modifier.size(indicatorSize.dp)
        )
        //文字
        if (show) {
            Text(
                text = "$text",
                modifier = Modifier.padding(top = topPadding.dp),
                fontSize = 15.sp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}
