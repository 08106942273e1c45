/*
 * Supplies composable bodies picked by block index. Blocks 0 to 2 take an AnimatedContentScope,
 * NavBackStackEntry, Composer and flag int, and block 0 draws nothing. Any other block draws a
 * message with a reload action from a nullable String and a callback. Each branch casts its four
 * arguments to the types it expects, so arguments of the wrong type throw ClassCastException.
 */
@file:OptIn(InternalComposeApi::class)

package com.sj.heartlandx.ui.compose.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.navigation.NavBackStackEntry
import com.sj.heartlandx.ui.compose.page.SecondaryScreen
import com.sj.heartlandx.ui.compose.page.StandaloneScreen
import app.ui.status.StatusViews

/**
 * 导航目的地与重试提示的 composable 内容，按 block 分派。
 */
class ComposeLambda(private val block: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (block) {
            0 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = p4 as Int
                Unit
            }
            1 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = p4 as Int
                StandaloneScreen.Content(null, p3, 0)
                Unit
            }
            2 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = p4 as Int
                SecondaryScreen.Content(null, p3, 0)
                Unit
            }
            else -> {
                val p1 = p1 as String?
                val p2 = p2 as Function0<Unit>
                val p3 = p3 as Composer
                val p4 = p4 as Int
                var i = p4
                // If bits 1 and 2 of p4 are both clear, one of them is set from p3.changed(p1): 0b0100
                // when true, else 0b0010. Bits 4 and 5 follow the same way from p3.changedInstance(p2).
                if ((i and 0b0110) == 0) {
                    // Example: p4 = 0 with p1 changed gives i = 0b0100; if p2 is then unchanged, i
                    // becomes 0b010100.
                    i = i or if (p3.changed(p1)) 0b0100 else 0b0010
                }
                if ((i and 0b110000) == 0) {
                    i = i or if (p3.changedInstance(p2)) 0b100000 else 0b010000
                }

                // With i = 0b010100 the masked value is 0b00010000, which is not 0b10010010, so
                // shouldExecute is asked to run the body; bit 0 is passed separately.
                if (p3.shouldExecute((i and 0b10010011) != 0b10010010, i and 1)) {
                    // Bit 0 and the bits above 6 are masked off before the flags are handed on.
                    StatusViews.MessageWithReload(p1, p2, p3, i and 0b1111110)
                } else {
                    // When the body is not run, skipToGroupEnd keeps the composer's group position
                    // in step.
                    p3.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
