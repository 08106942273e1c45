/*
 * Lets Java call two Compose widgets through static methods with plain types: colors as packed
 * Long bits, sizes as Float dp, content as raw two-argument functions.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The names under which the Java restart blocks call the widgets of WidgetsKt.kt (whose Color/Dp
 * parameters give the real functions JVM names Java can't spell).
 */
object WidgetsKt {

    @JvmStatic
    @Composable
    fun CollapsingHeader(modifier: Modifier, header: Function2<*, *, *>, body: Function2<*, *, *>, topPadding: Float, collapsedTopPadding: Float) =
        CollapsedContent(modifier, composable(header), composable(body), topPadding.dp, collapsedTopPadding.dp)

    @JvmStatic
    @Composable
    fun ToggleSwitch(modifier: Modifier, checked: Boolean, enableSwitchColor: Long, disableSwitchColor: Long, enableThumbColor: Long, disableThumbColor: Long, onCheckedChange: (Boolean) -> Unit) =
        com.sj.heartlandx.compose.widget.ToggleSwitch(modifier, checked, Color(enableSwitchColor.toULong()), Color(disableSwitchColor.toULong()),
            Color(enableThumbColor.toULong()), Color(disableThumbColor.toULong()), onCheckedChange)

    // a ComposableLambdaImpl is already the (Composer, Int) function a composable lambda compiles to;
    // the generic cast skips the arity check a cast to a composable type would make
    private fun composable(block: Function2<*, *, *>): @Composable () -> Unit = block.unchecked()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked(): T = this as T
}
