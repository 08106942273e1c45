package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.lazy.e0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object PageComposableSingletons {

    /**
     * Each lambda is created once here and shared by every reader of these fields.
     */
    @JvmField
    val listHeaderLambda = ComposableLambdaImpl(e0_2(18, 0.toByte()), -1004686771, false)

    @JvmField
    val benefitsItemLambda = ComposableLambdaImpl(BenefitsMoreItem(), 2019970555, false)

}
