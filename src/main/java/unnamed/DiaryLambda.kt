@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.internal.l_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.g_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.velviria.app.core.state.LoadingState
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.DiaryTagReason
import com.sj.heartlandx.ui.compose.page.BirthDateField
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.GenderSelector
import com.sj.heartlandx.ui.dialog.ServicePickerDialog
import com.sj.heartlandx.ui.vm.DiarySaveVm
import app.geometry.OffsetValue
import app.home.ProfileEditState
import app.ui.screen.AppTheme
import kotlin.jvm.internal.Ref
import java.util.ArrayList

// Two-argument lambda with three captured values; kind selects which body runs.
class DiaryLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?, ) : (Any?, Any?) -> Any? {

    /**
     * Arguments are reordered into the primary constructor, with kind moved first.
     */
    constructor(first: Any?, second: Any?, third: Any?, extra: Int, kind: Int) : this(kind, first, second, third)

    /**
     * Modifier goes first, text second and the callback third, which is the order kinds 5 and 6
     * read back.
     */
    constructor(text: String, callback: kotlin.c_2, modifier: h_2, extra: Int, kind: Int) : this(kind, modifier, text, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = first as h_2
                val uiState = second as com.king.ultraswiperefresh.UltraSwipeRefreshState
                val loadingResult = third as LoadingState
                // This is the body RefreshHeaders stores for kind 0, so p1 must be the composer.
                RefreshHeaders.showRefreshHeader(modifier, uiState, loadingResult, p1 as i_2, g_2.i(1))
                return  Unit
            }
            1 -> {
                val modifier = first as h_2
                val selectionManager = second as TextFieldSelectionManager
                val content = third as ComposableLambdaImpl
                val composer = p1 as i_2
                CoreTextFieldKt.b(modifier, selectionManager, content, composer,
                    g_2.i(385))
                return  Unit
            }
            2 -> {
                val startPosition = first as Ref.LongRef
                val selectionState = second as TextFieldSelectionState
                val endPosition = third as Ref.LongRef

                val dragAmount = p2 as OffsetValue
                startPosition.element = OffsetValue.plus(
                    startPosition.element,
                    dragAmount.packed
                )
                val handle = Handle.Cursor
                OffsetValue.plus(
                    endPosition.element,
                    startPosition.element
                )
                // this path always ends in a NullPointerException
                throw NullPointerException()
            }
            3 -> {
                val editState = first as ProfileEditState
                val onBirthPlaceClick = second as () -> Unit
                val onLivingPlaceClick = third as () -> Unit
                val composer = p1 as i_2
                val changed = p2 as Int
                // Same check as elsewhere: bit 0 of changed, and whether its low two bits differ
                // from 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The birth-place row shows city and job, and the living-place row shows bio
                    // and phone. Each row has its own click callback.
                    BuddyEditComponents.placeRow(
                        "出生地",
                        editState.city.value,
                        editState.job.value,
                        onBirthPlaceClick,
                        composer, 6
                    )

                    BuddyEditComponents.placeRow(
                        "现居地",
                        editState.bio.value,
                        editState.phone.value,
                        onLivingPlaceClick,
                        composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return  Unit
            }
            4 -> {
                val text = first as String
                val type = second as String
                val onClick = third as () -> Unit
                val composer = p1 as i_2
                BuddyEditComponents.rowItem(
                    text,
                    type,
                    onClick, composer, g_2.i(7))
                return  Unit
            }
            5 -> {
                val text = second as String
                val onClick = third as () -> Unit
                val modifier = first as h_2
                val composer = p1 as i_2
                BirthDateField(
                    text,
                    onClick,
                    modifier, composer, g_2.i(49))
                return  Unit
            }
            6 -> {
                val text = second as String
                val onPick = third as (Any?) -> Unit
                val modifier = first as h_2
                val composer = p1 as i_2
                GenderSelector(
                    text,
                    onPick,
                    modifier, composer, g_2.i(1))
                return  Unit
            }
            7 -> {
                val items = first as ArrayList<*>
                val selected = second as String
                val dialog = third as ServicePickerDialog
                val composer = p1 as i_2
                val changed = p2 as Int
                // Items, selection and dialog are captured into l_2 with kind 3 as the themed
                // content.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AppTheme.themed(
                        false,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(921608547, true, l_2(3, items, selected, dialog), composer),
                        composer
                        , 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return  Unit
            }
            else -> {
                val data = first as DiarySaveData
                val content = second as String
                val viewModel = third as DiarySaveVm
                val moodItem = p1 as DiaryTagMood
                val reasonItem = p2 as List<*>
                // moodKey changes only when the key is present and parses as an Int. For example,
                // "3" sets 3, while "x" or null keeps the old value.
                val key = moodItem.key
                if (key != null) {
                    val number = key.toIntOrNull()
                    if (number != null) {
                        data.moodKey = number
                    }
                }

                // An empty reason list leaves data.reasonKey unchanged rather than clearing it.
                if (reasonItem.isNotEmpty()) {
                    val reasonKey = ArrayList<String>()
                    // Items with a null key are dropped, so reasonKey can be shorter than the
                    // list. An item that is not a DiaryTagReason throws ClassCastException.
                    reasonItem.forEachIndexed { _, item ->
                        (item as DiaryTagReason).key?.let { reasonKey.add(it) }
                    }
                    data.reasonKey = reasonKey
                }
                // content is always written, even when empty. All fields are set before data is
                // handed to viewModel.diaryData.j.
                data.content = content
                viewModel.diaryData.j(data)
                return  Unit
            }
        }
    }
}
