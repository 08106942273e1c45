@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.app.Activity
import android.content.Intent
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.l_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.layout.n1_2
import com.king.ultraswiperefresh.UltraSwipeHeaderState
import com.velviria.app.core.state.LoadingState
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.compose.widget.SolarLunarDatePickerConfig
import com.sj.heartlandx.service.R
import com.sj.heartlandx.service.ui.dialog.ComposeBottomDialog
import com.sj.heartlandx.ui.activity.MyPsychologyTestActivity
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.VipIntroPageContent
import app.color.ColorUtil
import app.measure.MeasureConstraints
import app.res.ComposeResources
import app.ui.screen.AppTheme

// Two-argument lambda shared by several call sites; kind selects which body runs.
class ComposeLambda(val first: Any?, val kind: Int, val second: Any?, ) : (Any?, Any?) -> Any? {

    /**
     * The argument order differs from the primary constructor because kind comes last here.
     */
    constructor(first: Any?, second: Any?, extra: Int, kind: Int) : this(first, kind, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each kind expects its own captured types. A mismatch throws ClassCastException, and any
        // kind other than 0 to 9 runs the else branch.
        when (kind) {
            0 -> {
                val loadingState = first as LoadingState
                val swipeState = second as com.king.ultraswiperefresh.UltraSwipeRefreshState
                val composer = p1 as i_2

                composer.startReplaceGroup(2121374394)
                // As an expression over the enum, this when must cover all five header states to
                // compile.
                val resId = when (swipeState.headerState) {
                    UltraSwipeHeaderState.PullDownToRefresh -> R.string.usr_pull_down_to_refresh
                    UltraSwipeHeaderState.ReleaseToSecondary -> R.string.usr_release_to_secondary_header
                    UltraSwipeHeaderState.Secondary -> R.string.usr_secondary_header
                    UltraSwipeHeaderState.ReleaseToRefresh -> R.string.usr_release_to_refresh
                    // While refreshing, a false swipeState.isFinishing shows the in-progress text. A true
                    // result shows the error or success text based on loadingState.
                    UltraSwipeHeaderState.Refreshing -> if (!swipeState.isFinishing) {
                        R.string.usr_refreshing
                    } else {
                         // Any loading state other than ERROR counts as success here.
                         if (loadingState == LoadingState.ERROR) {
                            R.string.service_pull_error
                        } else {
                            R.string.service_pull_success
                        }
                    }
                }
                val text = ComposeResources.string(composer, resId)
                composer.endReplaceGroup()
                return  text
            }
            1 -> {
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
                val composer = p1 as i_2
                ColorUtil.selectionArea(selectionManager, content, composer, g_2.i(49))
                return Unit
            }
            3 -> {
                val menuItem = first as h0_2
                val icon = second as Icon
                val composer = p1 as i_2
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
                val index = p1 as Int
                // The type checks run in this order. An h_2 goes to scope.f, a g2_2 is skipped,
                // and d2_2 or x1_2 are handled below. Any other value is ignored.
                if (p2 is h_2) {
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
                val changed = p2 as Int
                
                // J receives bit 0 of changed and whether the low two bits differ from 2. For
                // example, changed 2 gives 0 and false, and changed 3 gives 1 and true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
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
            7 -> {
                val data = first as MyPsychologyTestData
                val activity: Activity = second as MyPsychologyTestActivity
                val defaultType = MyPsychologyTestActivity.DEFAULT_TYPE
                val intent = Intent()
                // The result carries only data.id under "extra_result_data". setResult comes
                // before finish so the result is sent when the activity closes.
                intent.putExtra("extra_result_data", data.id)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return Unit
            }
            8 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val content = second as ComposableLambdaImpl
                val composer = p1 as i_2
                BuddyEditComponents.editCard(modifier, content, composer, g_2.i(55))
                return Unit
            }
            9 -> {
                val title = first as String
                val onPickGender = second as (Any?) -> Unit
                val composer = p1 as i_2
                BuddyEditComponents.genderRow(title, onPickGender, composer, g_2.i(49))
                return Unit
            }
            else -> {
                // Any kind not matched above, including negatives, lands here.
                val modifier = first as androidx.compose.ui.Modifier
                val text = second as String
                val composer = p1 as i_2
                VipIntroPageContent.introText(modifier, text, composer, g_2.i(1))
                return Unit
            }
        }
    }
}
