/*
 * Draws full-screen status placeholders (loading, error, network error, empty) and picks one of
 * them or the real content from a PullState. The four show functions share one layout: a column
 * filling its parent, an indicator or image, an optional grey label, and weighted spacers above
 * and below. The three non-loading views make the whole area clickable and forward taps to the
 * caller's onClick. showStateContent reads isPull, loadingState, isRefresh, code and message from
 * the state. It routes to the replaceable slot lambdas, which default to these views.
 */
package app.ui.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velviria.app.compose.R
import com.velviria.app.core.state.LoadingState
import app.data.PullState
import app.error.ErrorMapper
import androidx.compose.ui.graphics.Color
import app.modifier.interactionClickable
import app.unit.toPixelSize

/**
 * 正在加载
 *
 * @param text 提示文字
 */
@Composable
fun showLoadingStatus(
    text: String?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Together with the 0.666 spacer below, this splits leftover height about 1:2, so the
        // indicator sits near a third of the way down; with 900px spare, roughly 300px go above
        // and 600px below.
        Spacer(modifier = Modifier.weight(0.333f))
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp)
        )
        // A null or empty text skips both the gap and the label, so the indicator alone stays in
        // place.
        if (text?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = text,
                fontSize = 15.toPixelSize(),
                color = Color(0xFF666666)
            )
        }
        Spacer(modifier = Modifier.weight(0.666f))
    }
}

/**
 * 异常
 *
 * @param text 提示文字
 * @param onClick 点击回调
 */
@Composable
fun showErrorStatus(text: String?, onClick: () -> Unit) {
    // Remembered so the same interaction source survives recomposition and interactionClickable
    // keeps tracking one instance.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable modifier covers the full-size column, so a tap anywhere on the placeholder
    // calls onClick, not just a tap on the image.
    Column(
        modifier = Modifier.fillMaxSize().interactionClickable(interactionSource) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.weight(0.333f))
        Image(
            painter = painterResource(id = R.drawable.base_status_error_default),
            contentDescription = ""
        )
        if (text?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = text,
                fontSize = 15.toPixelSize(),
                color = Color(0xFF666666)
            )
        }
        Spacer(modifier = Modifier.weight(0.666f))
    }
}

/**
 * 网络异常
 *
 * @param text 提示文字
 * @param onClick 点击回调
 */
@Composable
fun showNetworkErrorStatus(text: String?, onClick: () -> Unit) {
    // Kept across recompositions for the clickable modifier below.
    val interactionSource = remember { MutableInteractionSource() }
    // Same layout as the error view, differing only in the drawable.
    Column(
        modifier = Modifier.fillMaxSize().interactionClickable(interactionSource) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.weight(0.333f))
        Image(
            painter = painterResource(id = R.drawable.base_status_network_error_default),
            contentDescription = ""
        )
        if (text?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = text,
                fontSize = 15.toPixelSize(),
                color = Color(0xFF666666)
            )
        }
        Spacer(modifier = Modifier.weight(0.666f))
    }
}

/**
 * 没有数据
 *
 * @param text 提示文字
 * @param onClick 点击回调
 */
@Composable
fun showEmptyStatus(text: String?, onClick: () -> Unit) {
    // Kept across recompositions for the clickable modifier below.
    val interactionSource = remember { MutableInteractionSource() }
    // Same layout as the error view, but with the empty-state drawable; the tap area again spans
    // the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().interactionClickable(interactionSource) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(modifier = Modifier.weight(0.333f))
        Image(
            painter = painterResource(id = R.drawable.base_status_empty_default),
            contentDescription = ""
        )
        if (text?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = text,
                fontSize = 15.toPixelSize(),
                color = Color(0xFF666666)
            )
        }
        Spacer(modifier = Modifier.weight(0.666f))
    }
}

/**
 * 至于自定义扩展
 */
@Composable
fun showStateContent(
    modifier: Modifier,
    state: PullState,
    onClick: () -> Unit,
    allowEmpty: Boolean = false,
    loadingText: String = stringResource(R.string.base_status_loading),
    emptyText: String = stringResource(R.string.base_status_empty),
    loadingContent: @Composable (String?) -> Unit = { showLoadingStatus(it) },
    emptyContent: @Composable (String, () -> Unit) -> Unit = { msg, listener ->
        showEmptyStatus(msg, listener)
    },
    errorContent: @Composable (msg: String, onClick: () -> Unit) -> Unit = { msg, listener ->
        showErrorStatus(msg, listener)
    },
    networkErrorContent: @Composable (msg: String, onClick: () -> Unit) -> Unit = { msg, listener ->
        showNetworkErrorStatus(msg, listener)
    },
    content: @Composable () -> Unit,
) {
    // A null message becomes an empty string, so the error slots, which take a non-null String,
    // always get a value.
    val errorMsg = state.message.orEmpty()
    val loadingState = state.loadingState
    val isRefreshPull = state.isRefresh
    // Every branch draws inside this Box, so the caller's modifier sizes whichever view is chosen.
    Box(
        modifier = modifier,
    ) {
        /* 是否正在刷新 */
        if (state.isPull) {
            /* 是否有结果 */
            if (allowEmpty && loadingState == LoadingState.SUCCESS) {
                // During a pull, the empty view replaces content whenever allowEmpty is set and
                // loading succeeded.
                emptyContent(emptyText, onClick)
            } else {
                // Every other pull case keeps the real content on screen, including loading and
                // error, so a pull does not swap it for a placeholder.
                content()
            }
        } else {
            // Outside a pull, the loading state picks the view; any state not listed in this when
            // draws nothing.
            when (loadingState) {
                /* 加载中 */
                LoadingState.LOADING -> {
                    // Only a refresh shows the loading view; with isRefresh false and LOADING, the
                    // Box stays empty.
                    if (isRefreshPull) {
                        loadingContent(loadingText)
                    }
                }

                /* 加载异常 */
                LoadingState.ERROR -> {
                    if (isRefreshPull) {
                        // The state code is compared with the NETWORK_ERROR mapping to pick the
                        // network image rather than the generic one.
                        if (state.code == ErrorMapper.NETWORK_ERROR.code) {
                            networkErrorContent(errorMsg, onClick)
                        } else {
                            errorContent(errorMsg, onClick)
                        }
                    }
                }

                /* 加载成功 */
                LoadingState.SUCCESS -> {
                    // With allowEmpty set, success shows the empty view even when isRefresh is
                    // false.
                    if (allowEmpty) {
                        /* 结果为空 */
                        emptyContent(emptyText, onClick)
                    } else {
                        /* 下拉刷新时 */
                        if (isRefreshPull) {
                            // Success without allowEmpty shows content only on refresh; otherwise
                            // nothing is drawn.
                            content()
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
