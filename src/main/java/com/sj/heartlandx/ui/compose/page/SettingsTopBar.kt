/*
 * Title bars for the compose pages. SettingsTopBar hands a fixed title to PageTitleBar, which lays
 * BarBackButton at the start and a centred Text over a 44dp Box below the status bar. Colours come
 * from LocalAppColors: surface for the bar, and text for both the arrow tint and the title.
 * BarBackButton takes the back dispatcher from the composition and sends debounced taps to it.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.widget.debouncedClick
import dimens.textSp
import theme.LocalAppColors

/** Title bar of the settings page. */
@Composable
fun SettingsTopBar() {
    PageTitleBar("设置")
}

/**
 * Title bar of the app's compose pages: back arrow (a system back, so the NavHost pops or the
 * activity closes) and the centred title, below the status bar.
 */
@Composable
fun PageTitleBar(title: String) {
    val colors = LocalAppColors.current
    // surface is drawn before statusBarsPadding, so it also fills behind the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface)
            .statusBarsPadding()
            .height(44.dp)
    ) {
        BarBackButton(R.drawable.base_icon_back_black, colors.text)
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = colors.text,
            fontSize = textSp(17f),
            fontWeight = FontWeight.Medium
        )
    }
}

/** The 44dp back arrow at the start of a bar; a tap is a system back. tint null keeps the image's colours. */
@Composable
fun BoxScope.BarBackButton(@DrawableRes icon: Int, tint: Color?) {
    // Null when no owner is provided. The tap then does nothing, because onBackPressed is reached
    // only through the ?. call.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // width(44.dp) and the click come before padding(10.dp). So the tap target stays 44dp wide,
    // while the drawn image is 44 − 20 = 24dp wide.
    Image(
        painter = painterResource(icon),
        contentDescription = "返回",
        modifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxHeight()
            .width(44.dp)
            .debouncedClick { dispatcher?.onBackPressed() }
            .padding(10.dp),
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}
