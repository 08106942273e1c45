/*
 * Forwards GenderOption to the top-level composable of this package, rebuilding each Long as a
 * Color from its raw bits.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The name under which the Java restart block calls GenderOption of NewbieInfoKt.kt; the colours
 * come as their bits (Color parameters give GenderOption a JVM name Java can't spell).
 */
object NewbieInfoKt {

    /**
     * The package-qualified call is needed, since an unqualified GenderOption here would call this
     * member; the colour Longs must be Color.value bits.
     */
    @JvmStatic
    @Composable
    fun GenderOption(label: String, iconRes: Int, selected: Boolean, colorPrimary: Long, colorSecondary: Long, colorAccent: Long, onClick: () -> Unit, modifier: Modifier) =
        com.sj.heartlandx.ui.compose.page.GenderOption(label, iconRes, selected, Color(colorPrimary.toULong()), Color(colorSecondary.toULong()),
            Color(colorAccent.toULong()), onClick, modifier)
}
