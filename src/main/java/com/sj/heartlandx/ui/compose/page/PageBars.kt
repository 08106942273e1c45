/*
 * Two stateless bars, each built on a full-width Box. AppToolbar paints bgColor under the status
 * bar and holds BarBackButton. AppNextBar paints bgColor above the navigation bar around one
 * full-width TextButton. Each click goes straight out, either to the back dispatcher or to
 * onClickAction.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sj.heartlandx.compose.widget.TextButton
import theme.LocalAppShapes

/**
 * A 44dp bar under the status bar with the back image viewId at the start; back is a system
 * back. contentColor tints the image unless it is Unspecified. The bar has no end view, so
 * onRightViewAction is never called.
 */
@Composable
fun AppToolbar(
    modifier: Modifier,
    bgColor: Color,
    contentColor: Color,
    @DrawableRes viewId: Int,
    onRightViewAction: () -> Unit,
) {
    // background comes before statusBarsPadding, so bgColor also fills behind the status bar,
    // while the 44dp height is measured below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor)
            .statusBarsPadding()
            .height(44.dp)
    ) {
        // Color.Unspecified maps to a null tint, which leaves the drawable's own colours.
        BarBackButton(viewId, if (contentColor != Color.Unspecified) contentColor else null)
    }
}

/** The page's "下一步" button, full width above the navigation bar. */
@Composable
fun AppNextBar(
    bgColor: Color,
    enabled: Boolean,
    onClickAction: () -> Unit,
) {
    // Here the padding also follows background, so bgColor runs under the navigation bar. The
    // button gets 24dp at the sides and 20dp above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 20.dp)
    ) {
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(LocalAppShapes.current.buttonShape),
            text = "下一步",
            enabled = enabled,
            onClick = onClickAction
        )
    }
}
