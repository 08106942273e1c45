package app.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.TextUnit
import dimens.textSp

/** A text size of the app's design (dp taken as sp, as [textSp]). */
@Composable
@ReadOnlyComposable
fun Int.toPixelSize(): TextUnit = textSp(this)
