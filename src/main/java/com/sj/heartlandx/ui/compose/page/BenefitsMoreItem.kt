@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme4.ColorScheme
import app.ui.screen.AppTheme
import app.util2.AppUtils

class BenefitsMoreItem : Function3<d_2, i_2, Int, Unit> {
    override fun invoke(p1: d_2, composer: i_2, p3: Int) {
        // (p3 and 17) != 16 is false only when bit 4 is set and bit 0 is clear. When composer.J
        // rejects, composer.skipToGroupEnd() runs instead of the text.
        if (composer.shouldExecute((p3 and 17) != 16, p3 and 1)) {
            // A single full-width line in the muted theme colour. 18 and 25 pass through
            // AppUtils.toPixelSize before they reach q2_2.b.
            q2_2.b(
                "更多权益，等你领取…",
                SizeKt.c(h_2.a_2.a, 1.0f),
                (composer.consume(AppTheme.colorsLocal) as ColorScheme).mutedText,
                null,
                AppUtils.toPixelSize(18, composer),
                androidx.compose.ui.text.font.q_2.d,
                0L,
                null,
                null,
                AppUtils.toPixelSize(25, composer),
                0,
                false,
                0,
                0,
                null,
                composer,
                1572918,
                0,
                260008
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
