/*
 * Acts as a result listener whose branch is fixed by selector. With 0 it appends an added
 * RecordModel to a MarriageRecordVm. With 1 it stores a picked SolarLunarDateResult in a
 * NewbieFillVm. With anything else it logs out through a View and finishes its activity. The key
 * argument is never read.
 */
package com.sj.heartlandx.ui.vm

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.expansion.getActivity
import com.sj.heartlandx.compose.widget.SolarLunarDateResult
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.google.android.material.internal.i_2

// selector 0: added record, 1: picked date, else: logout and leave
class ResultHandler(
    private val selector: Int,
    private val target: Any
) : (Any, Any?) -> Any? {

    override fun invoke(key: Any, bundle: Any?): Any? {
        return when (selector) {
            0 -> {
                val vm = target as MarriageRecordVm
                // In branches 0 and 1 the bundle must be a Bundle or the cast throws. A missing or
                // differently typed extra yields null, and the result is then ignored.
                val data = BundleCompat.getSerializable(bundle as Bundle, "extra_data", RecordModel::class.java)
                if (data != null) {
                    // A new list with the record at the end is assigned instead of changing the
                    // old one, so records.value becomes a different list.
                    vm.records.value = vm.records.value + listOf(data)
                }
                Unit
            }
            1 -> {
                val vm = target as NewbieFillVm
                val result = BundleCompat.getSerializable(bundle as Bundle, "extra_picked_data", SolarLunarDateResult::class.java)
                if (result != null) {
                    vm.selectedDate = result
                    vm.stateFlow.value.birthDate.value = i_2.x(result.getSolarCalendar(), "yyyy-MM-dd HH:mm")
                }
                Unit
            }
            else -> {
                val view = target as View
                ServiceLoginManage.logout(view.context)
                NavigationHelper.openHome(view.context)
                // When getActivity gives null, logout and opening home still happen but no
                // activity is finished.
                view.getActivity()?.run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Unit
            }
        }
    }
}
