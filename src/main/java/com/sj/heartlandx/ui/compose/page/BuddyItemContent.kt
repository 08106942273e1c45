package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.i_2
import androidx.compose.ui.h_2

import com.sj.heartlandx.service.bean.BuddyDataWrapper

class BuddyItemContent(
    val buddies: List<*>,
    val onBuddyClick: nd.k<*, *>,
    val onBuddyAction: nd.k<*, *>
) : nd.q_2<d_2, Int, i_2, Int, Unit> {

    override fun invoke(scope: d_2, index: Int, composer: i_2, hash: Int) {
        var flags: Int = hash
        // Bits 1 and 2 record composer.T(scope) and bits 4 and 5 record composer.j(index). These
        // are filled only when the caller left them clear.
        if (hash and 6 == 0) {
            flags = (if (composer.T(scope)) 4 else 2) or hash
        }
        if (hash and 48 == 0) {
            flags = flags or (if (composer.j(index)) 32 else 16)
        }
        // Mask 147 covers bits 0, 1, 4 and 7. The check argument is false only for the value 146.
        if (composer.J(flags and 1, (flags and 147) != 146)) {
            // The index must be inside buddies, and the entry must be a BuddyDataWrapper, or this
            // throws.
            val wrapper = buddies.get(index) as BuddyDataWrapper
            composer.U(-867372227)
            val layoutModifier: h_2 = SizeKt.c(h_2.a_2.a, 1.0f)
            BuddiesPageComposables.buddyItem(
                layoutModifier,
                wrapper,
                onBuddyClick,
                onBuddyAction,
                composer,
                6
            )
            composer.K()
        } else {
            composer.A()
        }
    }
}
