/*
 * Builds the shared Compose base style: font padding off, and extra line height centered around
 * the text without trimming at the first or last line.
 */
package app.theme3

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

object BaseTextStyles {
    // 其他文本样式都以此为基础复制
    val defaultTextStyle: TextStyle = TextStyle.Default.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
    )
}
