@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.sj.heartlandx.service.bean.BuddyDataWrapper

class BuddyItemContent(
    val buddies: List<*>,
    val onBuddyClick: Function1<*, *>,
    val onBuddyAction: Function1<*, *>
) : nd.q_2<d_2, Int, i_2, Int, Unit> {

    override fun invoke(scope: d_2, index: Int, composer: i_2, hash: Int) {
        var flags: Int = hash
        // Bits 1 and 2 record composer.changed(scope) and bits 4 and 5 record composer.changed(index). These
        // are filled only when the caller left them clear.
        if (hash and 6 == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or hash
        }
        if (hash and 48 == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Mask 147 covers bits 0, 1, 4 and 7. The check argument is false only for the value 146.
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
            // The index must be inside buddies, and the entry must be a BuddyDataWrapper, or this
            // throws.
            val wrapper = buddies.get(index) as BuddyDataWrapper
            composer.startReplaceGroup(-867372227)
            val layoutModifier: h_2 = SizeKt.c(h_2.a_2.a, 1.0f)
            BuddiesPageComposables.buddyItem(
                layoutModifier,
                wrapper,
                onBuddyClick,
                onBuddyAction,
                composer,
                6
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
