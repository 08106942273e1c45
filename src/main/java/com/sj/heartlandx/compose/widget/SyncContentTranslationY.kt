/*
 * Copies the maximum offset into the content translation once a positive collapsed height exists.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlin.ranges.coerceIn

suspend fun syncContentTranslationY(
    collapsedHeight: MutableIntState,
    maxOffsetY: State<Float>,
    contentTranslationY: MutableFloatState,
) {
    // A zero or negative height leaves the translation unchanged.
    if (collapsedHeight.intValue > 0) {
        contentTranslationY.floatValue = maxOffsetY.value.coerceIn(0f, maxOffsetY.value)
    }
}
