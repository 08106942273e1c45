package com.sj.heartlandx.compose.widget

import androidx.compose.material3.c2_2
import androidx.compose.material3.g2_2
import androidx.compose.runtime.i_2

/**
 * Only tabIndex varies; every other argument passed to g2_2.a.a is fixed.
 */
internal class PrimaryTabRowContent(private val tabIndex: Int) : (c2_2, i_2?, Int) -> Unit {
    override fun invoke(scope: c2_2, composer: i_2?, changed: Int) {
        val modifier = scope.a(tabIndex)
        g2_2.a.a(modifier, 23, 0f, 0L, null, composer, 48)
    }
}
