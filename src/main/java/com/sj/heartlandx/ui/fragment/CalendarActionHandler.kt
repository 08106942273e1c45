/*
 * Routes callbacks from a calendar screen by the type fixed at construction. Type 0 expects a
 * detail-list item and opens the event detail screen for entries that have an id and are not
 * birthdays, passing the view model's selected date. Every other type expects an Int code and
 * calls refreshWhenResumed for codes 1 and 2.
 */
package com.sj.heartlandx.ui.fragment

import com.velviria.app.core.expansion.createIntent
import com.sj.heartlandx.ui.activity.CommemorateEventDetailActivity
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder

class CalendarActionHandler(
    private val fragment: CalendarFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val item = p1 as CommemorateDetailBinder.Item
                val viewModel = fragment.viewModel
                val data = item.data
                data.id?.let { id ->
                    if (!data.superIsBirthday) {
                        // A null from getDialog ends the let, so no screen is opened.
                        val context = viewModel.getDialog() ?: return@let
                        val extraData = viewModel.selectedDate
                        val intent = context.createIntent(CommemorateEventDetailActivity::class.java)
                        intent.putExtra("extra_id", id)
                        intent.putExtra("extra_data", extraData)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                when (p1 as Int) {
                    1 -> {
                        fragment.refreshWhenResumed()
                    }
                    2 -> {
                        fragment.refreshWhenResumed()
                    }
                }
            }
        }
    }
}
