/*
 * Adapts three captured values into a two-argument function whose body is picked by kind. Kind 0
 * is the restart lambda that RefreshHeaders registers, and it re-runs showRefreshHeader with the
 * captured modifier, swipe state and loading state. Kind 7 draws the relation picker in themed
 * content and routes the pick or the close back to a ServicePickerDialog. Every other kind copies
 * a mood and its reasons into a DiarySaveData and publishes it on the view model.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velviria.app.core.state.LoadingState
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.RelationCateData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.DiaryTagReason
import com.sj.heartlandx.ui.dialog.ServicePickerDialog
import com.sj.heartlandx.ui.vm.DiarySaveVm
import app.relation.showRelationPicker
import java.util.ArrayList

// Two-argument lambda with three captured values; kind selects which body runs.
class DiaryLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?, ) : (Any?, Any?) -> Any? {

    /**
     * Takes kind last and passes it first to the primary constructor; RefreshHeaders builds kind 0
     * this way.
     */
    constructor(first: Any?, second: Any?, third: Any?, extra: Int, kind: Int) : this(kind, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = first as Modifier
                val uiState = second as com.king.ultraswiperefresh.UltraSwipeRefreshState
                val loadingResult = third as LoadingState
                // Passing 1 as changed sets bit 0, which showRefreshHeader passes to shouldExecute
                // through dirty and 0x1.
                RefreshHeaders.showRefreshHeader(modifier, uiState, loadingResult, p1 as Composer, 1)
                return  Unit
            }
            7 -> {
                val items = first as ArrayList<*>
                val selected = second as String?
                val dialog = third as ServicePickerDialog
                val composer = p1 as Composer
                val changed = p2 as Int
                // Items, selection and dialog are captured into the themed content: the relation
                // picker, whose pick comes back as the dialog's result and whose close icon
                // dismisses it.
                val content: @Composable () -> Unit = {
                    showRelationPicker(items as List<RelationCateData>, selected, { data ->
                        dialog.dismissWithResult(Bundle().apply { putParcelable("extra_picked_data", data) })
                    }, { dialog.dismiss() })
                }
                // (changed and 3) != 2 is false only when the low two bits are exactly 2. With
                // changed 2 the composer may skip, while 0 or 3 runs the content. Bit 0 goes
                // through as the force flag.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    DiaryLambdaCalls.themed(
                        false,
                        DiaryLambdaCalls.rememberComposableLambda(921608547, true, content, composer),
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
                val key = moodItem.key
                // moodKey keeps its old value when the key is null or not a decimal integer: "3"
                // sets 3, "a" changes nothing.
                if (key != null) {
                    val number = key.toIntOrNull()
                    if (number != null) {
                        data.moodKey = number
                    }
                }

                // An empty list keeps the earlier reasonKey. Otherwise reasons with a null key are
                // dropped, so keys "2" and null give ["2"].
                if (reasonItem.isNotEmpty()) {
                    val reasonKey = ArrayList<String>()
                    reasonItem.forEachIndexed { _, item ->
                        (item as DiaryTagReason).key?.let { reasonKey.add(it) }
                    }
                    data.reasonKey = reasonKey
                }
                // content is always written, even when empty. All fields are set before data is
                // handed to viewModel.diaryData.
                data.content = content
                viewModel.diaryData.value = data
                return  Unit
            }
        }
    }
}
