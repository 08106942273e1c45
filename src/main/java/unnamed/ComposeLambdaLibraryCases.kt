/*
 * Dispatches one two-argument call by kind. Each branch casts the captured first and second values
 * and the call arguments to the types that kind expects, then makes one call. Kind 1 returns that
 * call's result, and every other branch returns Unit. Arguments of other types fail with
 * ClassCastException at the first cast that does not match.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.compose.foundation.lazy.layout.j0_2
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.foundation.text.contextmenu.internal.h0_2
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.composer.gapbuffer.k
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.l_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.layout.n1_2
import com.sj.heartlandx.compose.widget.SolarLunarDatePickerConfig
import com.sj.heartlandx.service.ui.dialog.ComposeBottomDialog
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.VipIntroPageContent
import app.color.ColorUtil
import app.measure.MeasureConstraints
import app.ui.screen.AppTheme

/**
 * The cases of ComposeLambda that no app code constructs: Compose library internals (lazy layout
 * measure, selection, text context menu, slot table) merged into it by R8, and app composable
 * bodies no caller reaches. Left out of the build.
 */
class ComposeLambdaLibraryCases(val first: Any?, val kind: Int, val second: Any?) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                // Kind 1 is the only branch whose result is the value of the call it makes.
                val itemProvider = first as y_2
                val measurePolicy = second as j0_2
                val measureScope = p1 as n1_2
                val constraints = p2 as MeasureConstraints
                // The item provider and measure scope are wrapped together before the policy runs
                // with the raw constraints value.
                return measurePolicy.a(k0_2(itemProvider, measureScope), constraints.value)
            }
            2 -> {
                val selectionManager = first as SelectionManager
                val content = second as ComposableLambdaImpl
                // Each composable branch casts p1 to i_2, so calling one of them with a p1 of
                // another type throws before anything is composed.
                val composer = p1 as i_2
                ColorUtil.selectionArea(selectionManager, content, composer, g_2.i(49))
                return Unit
            }
            3 -> {
                val menuItem = first as h0_2
                val icon = second as Icon
                val composer = p1 as i_2
                // Kinds 3 and 4 call different members of the same h0_2, chosen by whether the
                // second value is an Icon or a Drawable.
                menuItem.b(icon, composer, g_2.i(49))
                return Unit
            }
            4 -> {
                val menuItem = first as h0_2
                val drawable = second as Drawable
                val composer = p1 as i_2
                menuItem.a(drawable, composer, g_2.i(49))
                return Unit
            }
            5 -> {
                val scope = first as l_2
                val slots = second as k
                // p1 must be a boxed Int; a null p1 makes this cast throw.
                val index = p1 as Int
                // The type checks run in this order. An h_2 goes to scope.f, a g2_2 is skipped,
                // and d2_2 or x1_2 are handled below. Any other value is ignored.
                if (p2 is h_2) {
                    // Because the h_2 test comes first, a value that is both h_2 and d2_2 reaches
                    // only scope.f.b, and one that is both g2_2 and x1_2 reaches nothing.
                    scope.f.b(p2)
                } else if (p2 !is g2_2) {
                    if (p2 is d2_2) {
                        // Both d2_2 and x1_2 go through g_2.h with the same slots and index before
                        // their own follow-up call.
                        g_2.h(slots, index, p2)
                        scope.e(p2)
                    } else {
                        if (p2 is x1_2) {
                            g_2.h(slots, index, p2)
                            p2.d()
                        }
                    }
                }
                
                return Unit
            }
            6 -> {
                val config = first as SolarLunarDatePickerConfig
                val dialog = second as ComposeBottomDialog
                val composer = p1 as i_2
                // p2 must be a non-null Int here, unlike the composable branches above.
                val changed = p2 as Int
                
                // J receives bit 0 of changed and whether the low two bits differ from 2. For
                // example, changed 2 gives 0 and false, and changed 3 gives 1 and true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // When shouldExecute returns false, skipToGroupEnd runs instead, and the group
                    // keeps the content from its last composition.
                    AppTheme.themed(
                        false,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                            487756938, true,
                            androidx.compose.foundation.pager.i_2(config, 6, dialog),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                
                return Unit
            }
            8 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val content = second as ComposableLambdaImpl
                val composer = p1 as i_2
                // Kind 8 passes the modifier and content straight to editCard with the composer.
                BuddyEditComponents.editCard(modifier, content, composer, g_2.i(55))
                return Unit
            }
            9 -> {
                val title = first as String
                // Only the fact that the value is a one-argument function is checked; the function
                // type itself is an unchecked cast, covered by the suppression on invoke.
                val onPickGender = second as (Any?) -> Unit
                val composer = p1 as i_2
                BuddyEditComponents.genderRow(title, onPickGender, composer, g_2.i(49))
                return Unit
            }
            else -> {
                // Any kind not matched above, including negatives, lands here.
                val modifier = first as androidx.compose.ui.Modifier
                // A null second value makes this cast throw.
                val text = second as String
                val composer = p1 as i_2
                VipIntroPageContent.introText(modifier, text, composer, g_2.i(1))
                return Unit
            }
        }
    }
}
