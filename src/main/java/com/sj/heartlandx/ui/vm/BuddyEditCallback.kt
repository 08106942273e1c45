/*
 * Handles picker results for a BuddyEditVm. Action 0 forwards the dialog and result bundle to
 * RelationClickHandler.onRelationPicked, and any other code reads the picked date from the bundle.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.internal.i_2
import com.sj.heartlandx.compose.widget.SolarLunarDateResult

class BuddyEditCallback(
    val vm: BuddyEditVm,
    val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                RelationClickHandler.onRelationPicked(vm, a1 as DialogFragment, a2 as Bundle)
            }

            else -> {
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                // An absent date leaves vm unchanged. When a date is present, solarLunarDate and
                // the birthday text built from its solar calendar are updated together.
                val data = BundleCompat.getSerializable(bundle, "extra_picked_data", SolarLunarDateResult::class.java)
                    ?: return
                vm.solarLunarDate = data

                vm.stateFlow.value.birthday.value = i_2.x(data.getSolarCalendar(), "yyyy-MM-dd HH:mm")
            }
        }
    }
}
