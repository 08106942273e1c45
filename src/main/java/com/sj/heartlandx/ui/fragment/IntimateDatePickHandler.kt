/*
 * Handles three kinds of callback for the intimate screen, chosen by the type fixed at
 * construction: a calendar day tap, a broadcast intent and a month-picker request. A day tap
 * reaches the view model's showTag unless the day difference to now comes out negative, in which
 * case a toast is shown instead. A diary-change broadcast triggers a refresh with no loading
 * indicator.
 */
package com.sj.heartlandx.ui.fragment

import android.content.Intent
import app.diary.CalendarDayBinder2
import com.google.android.material.internal.i_2
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToastRes
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.ui.vm.DateSelectCallback
import java.util.Calendar
import java.util.concurrent.TimeUnit

class IntimateDatePickHandler(
    private val fragment: IntimateFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null item ends the call, and days flagged isBeforeCheckMonth are ignored.
                val item = p1 as CalendarDayBinder2.CalendarDayItem? ?: return
                if (!item.isBeforeCheckMonth) {
                    val calendar = i_2.I(item.dateStr, "yyyy-MM-dd")
                    if (calendar != null) {
                        val nowCalendar = Calendar.getInstance()
                        i_2.o(calendar)
                        i_2.o(nowCalendar)
                        // Long division truncates toward zero, so a gap under one day counts as 0
                        // and is accepted: -43,200,000 ms / 86,400,000 gives 0, while -90,000,000
                        // ms gives -1 and shows the toast.
                        val days = (nowCalendar.timeInMillis - calendar.timeInMillis) / TimeUnit.DAYS.toMillis(1L)

                        if (days >= 0) {
                            fragment.viewModel.showTag(false, item)
                        } else {
                            R.string.app_tip_not_choose_later_date.showToastRes()
                        }
                    } else {
                        // When i_2.I gives null, the check is skipped and the day is still
                        // accepted.
                        fragment.viewModel.showTag(false, item)
                    }
                }
            }
            1 -> {
                val intent = p1 as Intent?
                when (intent?.action) {
                    "br_key_diary_change" -> {
                        fragment.viewModel.requestData(
                            isRefresh = true,
                            isPull = false,
                            isShowLoading = false,
                            null
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                // 选择月份
                val viewModel = fragment.viewModel
                // Without a context from getDialog, no picker is shown.
                val context = viewModel.getDialog() ?: return
                val parseDate = viewModel.curMonthDate.value?.let { i_2.I(it, "yyyy-MM") }
                val picker = PickerDialogs.createDatePicker(context, parseDate, null, null, DateSelectCallback(viewModel, 2))
                // Only the first two of the picker's six columns can be changed.
                picker.config.columnEnabled = booleanArrayOf(true, true, false, false, false, false)
                PickerDialogs.withTitle(picker, getStringRes(R.string.service_choose_date)).show()
            }
        }
    }
}
