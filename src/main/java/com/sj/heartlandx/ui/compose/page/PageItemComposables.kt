/*
 * Holds one composable lambda instance for page list items.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 页面列表项的可组合 lambda。
 */
internal object PageItemComposables {
    /**
     * JvmField exposes it as a static field, without a getter.
     */
    @JvmField
    val pageItemLambda: ComposableLambda =
        composableLambdaInstance(1219311604, false, androidx.compose.foundation.lazy.e0_2(17, 0.toByte()))
}
