/*
 * Every overload and extension here funnels into textSp(Float), which converts a dp value to sp
 * with the current density. Because toSp divides by the font scale, 14 at a font scale of 1.3
 * gives about 10.77 sp, which renders at the 14 dp size. They are ReadOnlyComposable because they
 * only read LocalDensity.
 */
package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Text sizes of the app's design: the value is taken as dp and turned into sp, so the text keeps
 * its designed size whatever the system font scale.
 */
@Composable
@ReadOnlyComposable
fun textSp(value: Float): TextUnit = with(LocalDensity.current) { value.dp.toSp() }

@Composable
@ReadOnlyComposable
fun textSp(value: Int): TextUnit = textSp(value.toFloat())

/**
 * scaledSp, ssp, sp_r and fontSp are other names for the same conversion.
 */
@Composable
@ReadOnlyComposable
fun scaledSp(value: Int): TextUnit = textSp(value.toFloat())

val Int.ssp: TextUnit
    @Composable @ReadOnlyComposable get() = textSp(toFloat())

val Double.ssp: TextUnit
    @Composable @ReadOnlyComposable get() = textSp(toFloat())

val Float.sp_r: TextUnit
    @Composable @ReadOnlyComposable get() = textSp(this)

val Int.fontSp: TextUnit
    @Composable @ReadOnlyComposable get() = textSp(toFloat())
