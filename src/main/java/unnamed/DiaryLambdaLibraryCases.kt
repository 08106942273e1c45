/*
 * A two-argument function object whose behaviour is picked by kind, with its three captured values
 * kept in first, second and third and cast back to the types each kind expects. When invoked, p1
 * is taken as the composer (i_2), and p2 is either the changed flags or a drag amount, depending
 * on the kind. Kinds 1, 4, 5 and 6 forward straight to a library or page composable. Kind 3 emits
 * two place rows or skips its group, and any other kind returns Unit without doing anything.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.internal.l_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.sj.heartlandx.ui.compose.page.BirthDateField
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents
import com.sj.heartlandx.ui.compose.page.GenderSelector
import app.geometry.OffsetValue
import app.home.ProfileEditState
import kotlin.jvm.internal.Ref

/**
 * The cases of DiaryLambda that no code of the app builds: kinds 1 and 2 are Compose library code
 * (the text field's selection handles) that R8 merged into it, kinds 3 to 6 lowered bodies of the
 * buddy and newbie forms, whose pages now call those composables themselves. Left out of the
 * build: the library keeps the members 1 and 2 touch internal, and placeRow/rowItem are gone.
 */
class DiaryLambdaLibraryCases(val kind: Int, val first: Any?, val second: Any?, val third: Any?, ) : (Any?, Any?) -> Any? {

    /**
     * Modifier goes first, text second and the callback third, which is the order kinds 5 and 6
     * read back.
     */
    constructor(text: String, callback: kotlin.c_2, modifier: h_2, extra: Int, kind: Int) : this(kind, modifier, text, callback)

    /**
     * Every cast is unchecked, so captured values or arguments of the wrong type for the kind fail
     * with ClassCastException. Each kind either returns Unit or throws, so callers never get any
     * other value back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 1 to 6, such as 0 or 7, falls through to else and returns Unit with no
        // effect.
        when (kind) {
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
                // startPosition is a LongRef shared with whoever built this object, and each call
                // adds the drag's packed offset to it in place. Successive calls therefore
                // accumulate the total drag there.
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
                // Here p2 carries the changed bits, whereas kind 2 reads it as an OffsetValue drag
                // amount.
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

                    // Both rows pass 6 as their flags and read .value at this call, so each row
                    // shows the state values current when this lambda runs.
                    BuddyEditComponents.placeRow(
                        "现居地",
                        editState.bio.value,
                        editState.phone.value,
                        onLivingPlaceClick,
                        composer, 6
                    )
                } else {
                    // When execution is not needed, the group is closed without emitting either
                    // row, which keeps the composer's group structure in step with the skipped
                    // content.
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
                // Built as DiaryLambdaLibraryCases("x", cb, m, 0, 5), first holds m, second holds
                // "x" and third holds cb. The extra argument is dropped by that constructor.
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
                // The callback is cast to a one-argument function here, unlike the no-argument
                // callbacks of kinds 3 to 5, so the value stored for kind 6 must accept one
                // parameter.
                val onPick = third as (Any?) -> Unit
                val modifier = first as h_2
                val composer = p1 as i_2
                GenderSelector(
                    text,
                    onPick,
                    modifier, composer, g_2.i(1))
                return  Unit
            }
            else -> return Unit
        }
    }
}
