package com.sj.heartlandx.ui.vm

import android.os.Bundle
import androidx.compose.runtime.s2_2
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import buddy.BuddyEditState
import com.google.android.material.internal.i_2
import com.sj.heartlandx.compose.widget.SolarLunarDateResult

/**
 * Action 0 forwards a relation pick. Any other action stores a picked solar/lunar date and updates
 * the date text.
 */
class BuddyEditCallback(
    val vm: BuddyEditVm,
    val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                vm.onRelationPicked(a1 as DialogFragment, a2 as Bundle)
            }

            else -> {
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle
                // If the bundle has no picked date, the method returns and leaves the date and
                // text untouched.
                val data = BundleCompat.getParcelable(bundle, "extra_picked_data", SolarLunarDateResult::class.java)
                    ?: return
                vm.solarLunarDate = data

                // The solar date is shown as year-month-day hour:minute.
                @Suppress("UNCHECKED_CAST")
                ((vm.stateFlow.value as BuddyEditState)
                    .dateText as s2_2<String>).value = i_2.x(data.solarCalendar, "yyyy-MM-dd HH:mm")
            }
        }
    }
}
