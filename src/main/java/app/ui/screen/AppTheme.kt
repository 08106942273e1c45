package app.ui.screen

import app.convert.AppColorsFactory
import app.convert.AppGradientFactory
import app.convert.AppShapeFactory
import app.theme4.AppGradientBrush
import app.theme4.AppShapes
import app.theme4.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.w2_2
import androidx.compose.ui.graphics.z_2
import l5.ColorUtil

object AppTheme {
    val textStyles = AppShapes(0)


    // 亮色 & 深色调色板
    val lightColors = ColorScheme(
        ColorUtil.color(0xFFFAFAFB),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        z_2.b,
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE0E0E0),
        z_2.d,
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFF717681),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE3E3E3),
        z_2.d,
        z_2.d,
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFFAFAFB),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFF7F7F9),
        ColorUtil.color(0xFFFCF0F4),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE6E6E6),
        ColorUtil.color(0xFF342E2E),
        ColorUtil.color(0xFF9C9C9C),
        z_2.d,
        ColorUtil.color(0xFFE6E6E6),
        ColorUtil.color(0xFF342E2E),
        ColorUtil.color(0xFFBB4334),
        ColorUtil.color(0xFFF9F7F6),
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFF936B44),
        ColorUtil.color(0xFF1E1E1E),
        ColorUtil.color(0xFF1E1E1E),
        ColorUtil.color(0xFFF2F2F4),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFFFF4F8),
        ColorUtil.color(0xFFFFC6D5),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFA9ABB2),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFF7F7F9),
        ColorUtil.color(0xFFEFF7FF),
        ColorUtil.color(0xFFFFEBF1),
        ColorUtil.color(0xFF5280BC),
        ColorUtil.color(0xFFEB4049),
        ColorUtil.color(0xFF838393),
        ColorUtil.color(0xFF3EA8FF),
        ColorUtil.color(0xFFFEB5D8),
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFD8D8D8),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFF666666),
        ColorUtil.color(0xFF333333),
        z_2.d,
        ColorUtil.color(0xFFEEEEEE),
        ColorUtil.color(0xFF999999),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFF9EA1A7),
        ColorUtil.color(0xFFF1F1F3),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFFDDDDDD),
        ColorUtil.color(0xFFFFF6DE),
        ColorUtil.color(0xFFF6EFFF),
        ColorUtil.color(0xFFB47F56),
        ColorUtil.color(0xFFFF6B4A),
        ColorUtil.color(0xFF4F3AD6),
        ColorUtil.color(0xFF8880B1),
        ColorUtil.color(0xFFDF0000),
        ColorUtil.color(0xFF7B3636),
    )

    /**
     * Keep the same order as lightColors so each slot means the same in both themes.
     */
    val darkColors = ColorScheme(
        ColorUtil.color(0xFFFAFAFB),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        z_2.b,
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE0E0E0),
        z_2.d,
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFF717681),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE3E3E3),
        z_2.d,
        z_2.d,
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFFAFAFB),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFF7F7F9),
        ColorUtil.color(0xFFFCF0F4),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFE6E6E6),
        ColorUtil.color(0xFF342E2E),
        ColorUtil.color(0xFF9C9C9C),
        z_2.d,
        ColorUtil.color(0xFFE6E6E6),
        ColorUtil.color(0xFF342E2E),
        ColorUtil.color(0xFFBB4334),
        ColorUtil.color(0xFFF9F7F6),
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFF936B44),
        ColorUtil.color(0xFF1E1E1E),
        ColorUtil.color(0xFF1E1E1E),
        ColorUtil.color(0xFFF2F2F4),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFFFF4F8),
        ColorUtil.color(0xFFFFC6D5),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFA9ABB2),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFFF7F7F9),
        ColorUtil.color(0xFFEFF7FF),
        ColorUtil.color(0xFFFFEBF1),
        ColorUtil.color(0xFF5280BC),
        ColorUtil.color(0xFFEB4049),
        ColorUtil.color(0xFF838393),
        ColorUtil.color(0xFF3EA8FF),
        ColorUtil.color(0xFFFEB5D8),
        ColorUtil.color(0xFF292C33),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFFEF8EB0),
        ColorUtil.color(0xFFD8D8D8),
        ColorUtil.color(0xFFEF8EB0),
        z_2.d,
        ColorUtil.color(0xFFAAADB3),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFF666666),
        ColorUtil.color(0xFF333333),
        z_2.d,
        ColorUtil.color(0xFFEEEEEE),
        ColorUtil.color(0xFF999999),
        ColorUtil.color(0xFFFFFFFF),
        ColorUtil.color(0xFF9EA1A7),
        ColorUtil.color(0xFFF1F1F3),
        ColorUtil.color(0xFF35373F),
        ColorUtil.color(0xFFDDDDDD),
        ColorUtil.color(0xFFFFF6DE),
        ColorUtil.color(0xFFF6EFFF),
        ColorUtil.color(0xFFB47F56),
        ColorUtil.color(0xFFFF6B4A),
        ColorUtil.color(0xFF4F3AD6),
        ColorUtil.color(0xFF8880B1),
        ColorUtil.color(0xFFDF0000),
        ColorUtil.color(0xFF7B3636),
    )

    // Material3 亮/暗配色
    private val lightMaterialScheme =
        androidx.compose.material3.i_2.b(
            ColorUtil.color(0xFFEF8EB0),
            ColorUtil.color(0xFF625B71),
            ColorUtil.color(0xFF7D5260),
            ColorUtil.color(0xFFFAFAFB),
            -8738,
        )

    private val darkMaterialScheme =
        androidx.compose.material3.i_2.b(0L, 0L, 0L, 0L, -1)

    // 提供主题值的 CompositionLocal
    private val colorsLocal = w2_2(AppColorsFactory(28))
    private val dimensionsLocal = w2_2(AppShapeFactory(26))
    private val shapesLocal = w2_2(AppGradientFactory(20))

    // 主题根组件
    @Composable
    fun ThemeContent(
        darkTheme: Boolean = ColorUtil.isSystemDark(),
        content: @Composable () -> Unit,
    ) {
        // When the caller omits darkTheme, the system setting is read on each call.
        val materialScheme = if (darkTheme) darkMaterialScheme else lightMaterialScheme
        val themeColors = if (darkTheme) darkColors else lightColors

        // The locals are single instances held by this object, so a nested ThemeContent overrides
        // the outer values for its content.
        CompositionLocalProvider(
            colorsLocal.a(themeColors),
            dimensionsLocal.a(textStyles),
            shapesLocal.a(AppGradientBrush(0)),
        ) {
            // MaterialTheme sits inside the provider, so content sees both the app locals and the
            // Material scheme.
            MaterialTheme(colorScheme = materialScheme, content = content)
        }
    }
}
