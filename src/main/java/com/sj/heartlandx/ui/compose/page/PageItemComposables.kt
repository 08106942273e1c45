package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * 页面列表项的可组合 lambda。
 */
internal object PageItemComposables {
    @JvmField
    val pageItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(androidx.compose.foundation.lazy.e0_2(17, 0.toByte()), 1219311604, false)
}
