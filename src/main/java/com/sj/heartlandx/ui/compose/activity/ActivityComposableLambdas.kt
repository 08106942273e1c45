package com.sj.heartlandx.ui.compose.activity

import androidx.compose.foundation.text.selection.v_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken as TypeCapture

// Composable lambda singletons, each bound to its compose group key
object ActivityComposableLambdas {
    /**
     * Each instance pairs a fixed group key with its lambda. Keys must stay distinct and unchanged
     * so recomposition finds the same group. false marks the lambda as untracked.
     */
    val contentLambda1 =
        composableLambdaInstance(-76483833, false, MainContentLambda(0))

    val contentLambda2 =
        composableLambdaInstance(976201456, false, v_2(1))

    val contentLambda3 =
        composableLambdaInstance(-60915121, false, SecondaryContentLambda(0))

    val contentLambda4 =
        composableLambdaInstance(-1098031698, false, MainContentLambda(1))

    val contentLambda5 =
        composableLambdaInstance(-2135148275, false, v_2(2))

    val contentLambda6 =
        composableLambdaInstance(1122702444, false, SecondaryContentLambda(1))

    val contentLambda7 =
        composableLambdaInstance(85585867, false, MainContentLambda(2))

    class BuddyDataTypeToken : TypeCapture<BuddyData>()
}
