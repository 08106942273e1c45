package com.sj.heartlandx.ui.fragment

import androidx.compose.foundation.lazy.staggeredgrid.j_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.sj.heartlandx.ui.compose.page.PageLambdaDispatcher

/**
 * These keys identify each lambda to the composer, so they must stay distinct.
 */
val pageLambda = composableLambdaInstance(key = 990769351, false, PageLambdaDispatcher(
    2
)
)
val headerLambda = composableLambdaInstance(key = -1151176311, false, j_2(19))
