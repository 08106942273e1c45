/*
 * Compose widgets: a text button tinted by its enabled state, a toggle switch with an animated
 * thumb, a layout whose body slides up over its header under nested scroll, and a pull-to-refresh
 * wrapper driven by a PullState. The four composables share no state. In CollapsedContent,
 * measured header height and converted paddings set an offset bound. That bound and the body
 * offset state are handed to OffsetNestedScrollConnection, and the body is drawn translated by
 * that offset.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.talvavan.pay.rememberClickHandler
import com.velviria.app.core.state.LoadingState
import dimens.scaledSp
import app.data.PullState
import app.ui.status.Text as AppText
import theme.LocalAppColors

/**
 * A text button whose background follows its enabled state
 *
 * @param modifier  modifier
 * @param text  button text
 * @param fontSize  button font size
 * @param fontWeight  button font weight
 * @param enabled  whether the button can be clicked
 * @param enabledColor  background color when enabled
 * @param disabledColor  background color when disabled
 * @param textColor  button text color
 * @param onClick  click event callback
 */
@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit = scaledSp(16),
    fontWeight: FontWeight = FontWeight.Normal,
    enabled: Boolean = true,
    enabledColor: Color = LocalAppColors.current.buttonBackground,
    disabledColor: Color = LocalAppColors.current.buttonDisabledBackground,
    textColor: Color = LocalAppColors.current.buttonText,
    onClick: () -> Unit,
) {
    // clickable(enabled = enabled) drops taps while disabled; only the background color changes to
    // show it, and the text keeps textColor.
    AppText(
        modifier = modifier
            .background(color = if (enabled) enabledColor else disabledColor)
            .clickable(enabled = enabled, onClick = rememberClickHandler(onClick)),
        text = text,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}

/**
 * Holds no checked state of its own: a tap reports !checked and the thumb only moves once the
 * caller passes the new value back. The cast gives a bias of 1f for CenterEnd and -1f for
 * CenterStart, so the thumb animates between -1 and 1.
 */
@Composable
fun ToggleSwitch(
    modifier: Modifier,
    checked: Boolean,
    enableSwitchColor: Color = LocalAppColors.current.switchTrackOn,
    disableSwitchColor: Color = LocalAppColors.current.switchTrackOff,
    enableThumbColor: Color = LocalAppColors.current.switchThumbOn,
    disableThumbColor: Color = LocalAppColors.current.switchThumbOff,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Horizontal bias of the thumb: end when checked, start otherwise
    val thumbBias = animateFloatAsState(
        targetValue = ((if (checked) Alignment.CenterEnd else Alignment.CenterStart) as BiasAlignment).horizontalBias,
        label = ""
    )
    // A new BiasAlignment is built whenever the animated bias changes; a vertical bias of 0 keeps
    // the thumb centred top to bottom.
    val thumbAlignment = remember { derivedStateOf { BiasAlignment(thumbBias.value, 0f) } }

    // clip comes before background so the track is drawn rounded, and padding comes after
    // clickable, so the 3dp inset around the thumb still takes taps.
    Box(modifier = modifier
        .clip(CircleShape)
        .background(color = if (checked) enableSwitchColor else disableSwitchColor)
        .clickable { onCheckedChange(!checked) }
        .padding(3.dp),
        contentAlignment = thumbAlignment.value) {
        // fillMaxHeight with aspectRatio(1f) makes the thumb a circle as tall as the padded track;
        // a 30dp-high track gives a 24dp thumb.
        Box(modifier = Modifier
            .fillMaxHeight(1f)
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(color = if (checked) enableThumbColor else disableThumbColor))
    }
}

@Composable
fun CollapsedContent(
    modifier: Modifier,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    topPadding: Dp,
    collapsedTopPadding: Dp,
) {
    val density = LocalDensity.current

    // Converts the Dp paddings to pixels so they compare directly with the header height measured
    // in pixels.
    val collapsedTopPaddingPx = remember(density) {
        derivedStateOf { with(density) { collapsedTopPadding.toPx() } }
    }
    val topPaddingPx = remember(density) {
        derivedStateOf { with(density) { topPadding.toPx() } }
    }
    // Stays 0 until the header is first measured, so maxOffset starts at 0 and the body cannot
    // move yet.
    val headerHeightPx = remember { mutableIntStateOf(0) }
    // How far the body may be pushed up over the header
    val maxOffsetState = remember {
        // Example: header 600px, topPadding 500px, collapsed 120px gives min(600, 500) - 120 =
        // 380. The body may rise 380px, stopping 120px below the top. A header shorter than the
        // collapsed padding yields 0.
        derivedStateOf {
            (minOf(headerHeightPx.intValue.toFloat(), topPaddingPx.value) - collapsedTopPaddingPx.value)
                .coerceAtLeast(0f)
        }
    }
    val bodyOffsetPx = remember { mutableFloatStateOf(0f) }
    val maxOffset by maxOffsetState

    // Re-clamps the current offset when the bound shrinks; an offset of -380 becomes -200 if
    // maxOffset drops to 200.
    LaunchedEffect(key1 = maxOffset) {
        bodyOffsetPx.floatValue = bodyOffsetPx.floatValue.coerceIn(-maxOffset, 0f)
    }

    // Gets the state objects rather than their values, so this connection, remembered once, works
    // with the current offset and bound.
    val nestedScrollConnection = remember {
        OffsetNestedScrollConnection(bodyOffsetPx, maxOffsetState)
    }

    Box(modifier = modifier.nestedScroll(nestedScrollConnection), contentAlignment = Alignment.TopCenter) {
        Box(modifier = Modifier.onSizeChanged { headerHeightPx.intValue = it.height }) {
            header()
        }

        // zIndex(1f) draws the body over the header. graphicsLayer shifts it without new layout,
        // so the padding still reserves topPadding while the drawn body slides up.
        Box(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(color = Color.White)
                .zIndex(1f)
                .graphicsLayer { translationY = bodyOffsetPx.floatValue }) {
            body()
        }
    }

}

@Composable
fun PullRefreshContainer(
    pullState: PullState,
    loadMoreEnabled: Boolean = pullState.hasMore,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    content: @Composable () -> Unit,
) {
    val loadingState = pullState.loadingState
    val hasMore = pullState.hasMore

    // Both flags start false and are overwritten on every recomposition below, so pullState alone
    // decides what is shown.
    val swipeRefreshState = remember { UltraSwipeRefreshState(false, false) }

    // While a pull loads, isRefresh decides which indicator runs: the refresh header for a
    // reset, the load-more footer for an append.
    swipeRefreshState.isRefreshing = pullState.isPull && pullState.isRefresh && loadingState == LoadingState.LOADING
    // Example: isPull true, isRefresh false, hasMore true, LOADING sets isLoading true and
    // isRefreshing false; with hasMore false neither indicator runs.
    swipeRefreshState.isLoading = pullState.isPull && !pullState.isRefresh && hasMore && loadingState == LoadingState.LOADING

    UltraSwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { onRefresh() },
        onLoadMore = { onLoadMore() },
        modifier = Modifier.fillMaxSize(),
        loadMoreEnabled = loadMoreEnabled,
        footerIndicator = {
            if (pullState.hasMore) {
                // The footer follows pullState.hasMore, not the loadMoreEnabled parameter.
                ClassicRefreshFooter(swipeRefreshState)
            }
        },
        content = content
    )
}
