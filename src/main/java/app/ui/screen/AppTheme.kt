/*
 * Defines the app's theme values and a root composable that installs them. ThemeContent uses the
 * darkTheme flag to pick a Material3 scheme and one of two ColorScheme palettes. It provides the
 * palette, the shared textStyles instance and a new AppGradientBrush through three static
 * composition locals, then wraps content in MaterialTheme. Descendants read the palette through
 * colorsLocal, while Material components read the Material scheme, so the two are set separately.
 */
package app.ui.screen

import app.theme4.AppGradientBrush
import app.theme4.AppShapes
import app.theme4.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Its values are created once, the first time AppTheme is accessed, and are shared by every
 * caller.
 */
object AppTheme {
    /**
     * A single AppShapes instance reused by every ThemeContent call; dimensionsLocal provides it.
     */
    val textStyles = AppShapes()


    // 亮色 & 深色调色板
    val lightColors = ColorScheme(
        Color(0xFFFAFAFB),
        Color(0xFFFFFFFF),
        Color(0xFFEF8EB0),
        Color.White,
        Color.Black,
        Color(0xFFEF8EB0),
        Color(0xFFE0E0E0),
        Color.White,
        Color(0xFF292C33),
        Color(0xFFAAADB3),
        Color(0xFF717681),
        Color(0xFFEF8EB0),
        Color(0xFFE3E3E3),
        Color.White,
        Color.White,
        Color(0xFFFFFFFF),
        Color(0xFFFAFAFB),
        Color(0xFFFFFFFF),
        Color(0xFFF7F7F9),
        Color(0xFFFCF0F4),
        Color(0xFFEF8EB0),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFFEF8EB0),
        Color(0xFFE6E6E6),
        Color(0xFF342E2E),
        Color(0xFF9C9C9C),
        Color.White,
        Color(0xFFE6E6E6),
        Color(0xFF342E2E),
        Color(0xFFBB4334),
        Color(0xFFF9F7F6),
        Color(0xFF292C33),
        Color(0xFF936B44),
        Color(0xFF1E1E1E),
        Color(0xFF1E1E1E),
        Color(0xFFF2F2F4),
        Color(0xFF35373F),
        Color(0xFFAAADB3),
        Color(0xFFEF8EB0),
        Color(0xFFFFF4F8),
        Color(0xFFFFC6D5),
        Color(0xFFEF8EB0),
        Color(0xFFA9ABB2),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFFF7F7F9),
        Color(0xFFEFF7FF),
        Color(0xFFFFEBF1),
        Color(0xFF5280BC),
        Color(0xFFEB4049),
        Color(0xFF838393),
        Color(0xFF3EA8FF),
        Color(0xFFFEB5D8),
        Color(0xFF292C33),
        Color(0xFFFFFFFF),
        Color(0xFFEF8EB0),
        Color(0xFFD8D8D8),
        Color(0xFFEF8EB0),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFF35373F),
        Color(0xFF666666),
        Color(0xFF333333),
        Color.White,
        Color(0xFFEEEEEE),
        Color(0xFF999999),
        Color(0xFFFFFFFF),
        Color(0xFF9EA1A7),
        Color(0xFFF1F1F3),
        Color(0xFF35373F),
        Color(0xFFDDDDDD),
        Color(0xFFFFF6DE),
        Color(0xFFF6EFFF),
        Color(0xFFB47F56),
        Color(0xFFFF6B4A),
        Color(0xFF4F3AD6),
        Color(0xFF8880B1),
        Color(0xFFDF0000),
        Color(0xFF7B3636),
    )

    /**
     * Eighty colors are passed by position, so each one binds to the ColorScheme constructor
     * parameter in that slot. Inserting or removing one shifts every later color; lightColors
     * above uses the same order.
     */
    val darkColors = ColorScheme(
        Color(0xFFFAFAFB),
        Color(0xFFFFFFFF),
        Color(0xFFEF8EB0),
        Color.White,
        Color.Black,
        Color(0xFFEF8EB0),
        Color(0xFFE0E0E0),
        Color.White,
        Color(0xFF292C33),
        Color(0xFFAAADB3),
        Color(0xFF717681),
        Color(0xFFEF8EB0),
        Color(0xFFE3E3E3),
        Color.White,
        Color.White,
        Color(0xFFFFFFFF),
        Color(0xFFFAFAFB),
        Color(0xFFFFFFFF),
        Color(0xFFF7F7F9),
        Color(0xFFFCF0F4),
        Color(0xFFEF8EB0),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFFEF8EB0),
        Color(0xFFE6E6E6),
        Color(0xFF342E2E),
        Color(0xFF9C9C9C),
        Color.White,
        Color(0xFFE6E6E6),
        Color(0xFF342E2E),
        Color(0xFFBB4334),
        Color(0xFFF9F7F6),
        Color(0xFF292C33),
        Color(0xFF936B44),
        Color(0xFF1E1E1E),
        Color(0xFF1E1E1E),
        Color(0xFFF2F2F4),
        Color(0xFF35373F),
        Color(0xFFAAADB3),
        Color(0xFFEF8EB0),
        Color(0xFFFFF4F8),
        Color(0xFFFFC6D5),
        Color(0xFFEF8EB0),
        Color(0xFFA9ABB2),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFFF7F7F9),
        Color(0xFFEFF7FF),
        Color(0xFFFFEBF1),
        Color(0xFF5280BC),
        Color(0xFFEB4049),
        Color(0xFF838393),
        Color(0xFF3EA8FF),
        Color(0xFFFEB5D8),
        Color(0xFF292C33),
        Color(0xFFFFFFFF),
        Color(0xFFEF8EB0),
        Color(0xFFD8D8D8),
        Color(0xFFEF8EB0),
        Color.White,
        Color(0xFFAAADB3),
        Color(0xFF35373F),
        Color(0xFF666666),
        Color(0xFF333333),
        Color.White,
        Color(0xFFEEEEEE),
        Color(0xFF999999),
        Color(0xFFFFFFFF),
        Color(0xFF9EA1A7),
        Color(0xFFF1F1F3),
        Color(0xFF35373F),
        Color(0xFFDDDDDD),
        Color(0xFFFFF6DE),
        Color(0xFFF6EFFF),
        Color(0xFFB47F56),
        Color(0xFFFF6B4A),
        Color(0xFF4F3AD6),
        Color(0xFF8880B1),
        Color(0xFFDF0000),
        Color(0xFF7B3636),
    )

    // Material3 亮/暗配色
    private val lightMaterialScheme =
        lightColorScheme(
            primary = Color(0xFFEF8EB0),
            secondary = Color(0xFF625B71),
            tertiary = Color(0xFF7D5260),
            background = Color(0xFFFAFAFB),
        )

    /**
     * It is called with no arguments, so every Material role takes the default value of
     * lightColorScheme.
     */
    private val darkMaterialScheme =
        lightColorScheme()

    // 提供主题值的 CompositionLocal
    // Reading one outside ThemeContent throws, as there is no default.
    val colorsLocal: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { error("No AppColors provided") }
    /**
     * Static locals do not track readers: providing a different value recomposes the whole content
     * lambda, not only the places that read it.
     */
    val dimensionsLocal: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { error("No AppShapes provided") }
    /**
     * shapesLocal carries AppGradientBrush, not AppShapes; the type parameter, not the name,
     * decides what a read returns.
     */
    val shapesLocal: ProvidableCompositionLocal<AppGradientBrush> = staticCompositionLocalOf { error("No AppGradientBrush provided") }

    // 主题根组件
    @Composable
    fun ThemeContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit,
    ) {
        // The default darkTheme comes from isSystemInDarkTheme and is evaluated at the call site;
        // an explicit argument overrides it.
        val materialScheme = if (darkTheme) darkMaterialScheme else lightMaterialScheme
        val themeColors = if (darkTheme) darkColors else lightColors

        // A new AppGradientBrush is constructed each time this runs, whereas the palette and
        // textStyles are existing fields of the object.
        CompositionLocalProvider(
            colorsLocal provides themeColors,
            dimensionsLocal provides textStyles,
            shapesLocal provides AppGradientBrush(),
        ) {
            // MaterialTheme sits inside the providers, so content sees both the Material scheme
            // and the app's locals.
            MaterialTheme(colorScheme = materialScheme, content = content)
        }
    }
}
