/*
 * Static composition local of any value, defaulting to an AppShapeFactory instance.
 */
package app.state.core

import androidx.compose.runtime.staticCompositionLocalOf
import app.convert.AppShapeFactory

object SharedStateHolder {
    @JvmField
    val sharedState = staticCompositionLocalOf<Any?>(AppShapeFactory(21))
}
