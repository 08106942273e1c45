/*
 * Builds the body of a caption bar as a BoxScope lambda. The lambda draws a tinted back icon at
 * the start edge and then runs the caller's optional content in the same box, so that content is
 * laid out alongside the icon.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.ui.screen.AppTheme
import app.util4.AppHelper
import com.sj.heartlandx.compose.widget.debouncedClick

/**
 * Not composable itself; painterResource and the theme lookup run only when the returned lambda is
 * composed. The modifier order matters: 6dp start padding is applied outside a 44dp square, then
 * the square is clipped to radius25, then the debounced click is attached, then 10dp inner padding
 * is added on each side. So the clickable area is 44dp, and the icon fills height within 44 - 10 -
 * 10 = 24dp of width.
 */
fun CaptionBarContent(
    onBackClick: () -> Unit,
    tintColor: Color,
    content: (@Composable BoxScope.() -> Unit)?
): @Composable BoxScope.() -> Unit = {
    // 标题栏
    val onBack = onBackClick

    val painter = painterResource(id = com.velviria.app.core.R.drawable.base_icon_back_black)
    val modifierWithLayer = Modifier.fillMaxHeight().align(Alignment.CenterStart).padding(start = 6.dp).size(44.dp).clip(
        AppTheme.dimensionsLocal.current.radius25
    )

    Image(
        painter = painter,
        contentDescription = "返回",
        modifier = modifierWithLayer.debouncedClick { onBack() }.padding(start = 10.dp, end = 10.dp),
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(tintColor)
    )

    // 可由外部自定义的内容
    content?.invoke(this)
}
