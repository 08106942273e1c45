package app.theme3

import androidx.compose.ui.text.TextStyle

/**
 * Built from TextStyle.Default, so any field not set here keeps the Compose default.
 */
object BaseTextStyles {
    // 其他文本样式都以此为基础复制
    val defaultTextStyle: TextStyle = TextStyle.Default.copy(
        platformStyle = androidx.compose.material3.internal.n_2.a,
        lineHeightStyle = d1.f_2(0, d1.f_2.a_2.b, 0),
    )
}
