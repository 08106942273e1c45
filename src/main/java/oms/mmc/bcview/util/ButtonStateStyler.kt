/*
 * Builds a two-state top icon for a button from a normal and a checked drawable held in shared
 * refs. It sizes the icon from the item data or a type-based default, then sets the item title as
 * the button text.
 */
package oms.mmc.bcview.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.b_2
import oms.mmc.repository.dto.model.BCData

class ButtonStateStyler(
    val normalDrawable: Ref.ObjectRef<Drawable?>,
    val checkedDrawable: Ref.ObjectRef<Drawable?>,
    val data: BCData,
    val type: Int,
    val button: Button
) {
    fun apply() {
        // Returns without touching the button unless both refs are filled, so a missing image
        // leaves the button as it was.
        val normal: Drawable = normalDrawable.element ?: return
        val checked: Drawable = checkedDrawable.element ?: return
        val stateList: StateListDrawable = StateListDrawable()
        // The checked entry is added first, so a checked button matches it before the unchecked
        // entry is tried.
        stateList.addState(intArrayOf(android.R.attr.state_checked), checked)
        stateList.addState(intArrayOf(-android.R.attr.state_checked), normal)
        // The width string is halved before b_2.m, so "88" becomes 44. A non-numeric string gives
        // 0, and the type default applies only when width is null.
        val intrinsicWidth: Int = data.width?.let { b_2.m((it.toIntOrNull() ?: 0) / 2) }
            ?: when (type) {
                2 -> b_2.m(44)
                else -> b_2.m(24)
            }
        val intrinsicHeight: Int = data.height?.let { b_2.m((it.toIntOrNull() ?: 0) / 2) }
            ?: when (type) {
                2 -> b_2.m(44)
                else -> b_2.m(24)
            }
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        stateList.setBounds(0,0,intrinsicWidth,intrinsicHeight)
        button.compoundDrawablePadding = b_2.m(2)
        button.setCompoundDrawables(null, stateList, null, null)
        button.text = data.title
    }
}
