/*
 * Holds two composable lambda instances, created once when the object is initialized and then
 * reused, one of them wrapping a BenefitsMoreItem.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.lazy.e0_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PageComposableSingletons {

    @JvmField
    val listHeaderLambda = composableLambdaInstance(-1004686771, false, e0_2(18, 0.toByte()))

    @JvmField
    val benefitsItemLambda = composableLambdaInstance(2019970555, false, BenefitsMoreItem())

}
