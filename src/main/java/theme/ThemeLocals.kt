package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme4.AppShapes
import app.theme4.ColorScheme
import app.ui.screen.AppTheme

/** The app colours that AppTheme.ThemeContent provides. */
val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = AppTheme.colorsLocal

/** The app shapes that AppTheme.ThemeContent provides. */
val LocalAppShapes: ProvidableCompositionLocal<AppShapes> get() = AppTheme.dimensionsLocal
