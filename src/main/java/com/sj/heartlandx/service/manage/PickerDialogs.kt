/*
 * Builds bottom-sheet pickers on PickerDialog. Each caller creates its WheelViews. The private
 * build then lays a cancel, title and confirm bar over them, wires confirm to a callback that
 * reads the wheels' current items, and applies the shared style. The list picker sets its title
 * afterwards through withTitle, which looks up the view that build tagged. The date picker keeps
 * six wheels whose indices are offsets from a first value. It refits the day wheel whenever the
 * year or month changes, and clamps the confirmed time to the allowed range.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.sj.heartlandx.R
import pickerconfig.PickerConfig
import pickerwidget.PickerDialog
import java.util.Calendar
import java.util.Date

/** The bottom picker dialogs of the app: a one-wheel list picker and a date picker, each under a title bar. */
object PickerDialogs {

    /** One wheel over [items], opened at [selected]; confirming hands the item and its index to [onPicked]. */
    @JvmStatic
    fun <T> createListPicker(context: Context, items: List<T>, selected: Int, title: String, onPicked: (T, Int) -> Unit): PickerDialog<T> {
        val wheel = WheelView(context)
        wheel.setAdapter(object : WheelAdapter<T> {
            override fun getItemsCount() = items.size
            override fun getItem(index: Int) = items[index]
        })
        // The opening index goes straight to the wheel; confirming later reads whatever index the
        // wheel shows then.
        wheel.setCurrentItem(selected)
        // build must run before withTitle, because withTitle looks up the view tagged title that
        // build adds.
        return withTitle(build(PickerDialog(context), listOf(wheel)) { onPicked(items[wheel.currentItem], wheel.currentItem) }, title)
    }

    /**
     * Wheels for year, month, day, hour, minute and second (config.columnEnabled says which show; year, month and
     * day unless set), opened at [date] or now. The years run from [start] to [end] (1900 to 2100 when not given)
     * and the picked time is kept within them. Confirming hands the picked Date to [onPicked].
     */
    @JvmStatic
    @JvmOverloads
    fun createDatePicker(context: Context, date: Calendar?, start: Calendar? = null, end: Calendar? = null, onPicked: (Date) -> Any?): PickerDialog<Int> {
        val from = start ?: Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }
        val to = end ?: Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }
        // Cloned, so clearing and setting picked on confirm never changes the caller's Calendar.
        val picked = (date ?: Calendar.getInstance()).clone() as Calendar
        val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        // Each wheel shows firsts[i] at index 0: the year wheel starts at the start year, month
        // and day at 1, and the time wheels at 0.
        val firsts = intArrayOf(from.get(Calendar.YEAR), 1, 1, 0, 0, 0)
        val wheels = fields.indices.map { WheelView(context) }
        // Month wheels show 1-12 while Calendar counts months from 0.
        fun value(i: Int) = firsts[i] + wheels[i].currentItem - if (i == 1) 1 else 0
        // The day wheel follows the length of the picked month.
        fun setDays() {
            // clear() drops the current time, so only the picked year and month, on day 1, decide
            // the month's length. For example, year 2023 with the month wheel on 2 gives Calendar
            // month 1, which is February, and 28 days.
            val month = Calendar.getInstance().apply { clear(); set(value(0), value(1), 1) }
            wheels[2].setAdapter(Numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)))
            // Keeps the day index inside the new range: day 31 (index 30) becomes index 27, which
            // is day 28, when February 2023 is picked.
            wheels[2].setCurrentItem(minOf(wheels[2].currentItem, wheels[2].itemsCount - 1))
        }
        // The day wheel starts out with 31 days; setDays then cuts it to the month's length.
        val lasts = intArrayOf(to.get(Calendar.YEAR), 12, 31, 23, 59, 59)
        for (i in fields.indices) {
            wheels[i].setAdapter(Numbers(firsts[i], lasts[i]))
            // Turns each opening field into an index. March 2024 gives month 2 + 1 − 1 = index 2,
            // and year 2024 − 1900 = index 124. Values outside a wheel are clamped to its ends.
            wheels[i].setCurrentItem((picked.get(fields[i]) + (if (i == 1) 1 else 0) - firsts[i]).coerceIn(0, lasts[i] - firsts[i]))
        }
        // Runs once after all the wheels are set, so the day wheel fits the opening month before
        // the listeners take over.
        setDays()
        // Only changes to the year or month refit the day wheel.
        wheels[0].onItemSelectedListener = app.wheel.WheelItemCallback { setDays() }
        wheels[1].onItemSelectedListener = app.wheel.WheelItemCallback { setDays() }
        val picker = object : PickerDialog<Int>(context) {
            override fun show() {
                // Visibility is applied at show time, so a columnEnabled set on config after
                // building still takes effect; index i matches fields[i].
                val shown = config.columnEnabled
                wheels.forEachIndexed { i, wheel -> wheel.visibility = if (shown[i]) android.view.View.VISIBLE else android.view.View.GONE }
                super.show()
            }
        }
        return build(picker, wheels) {
            // Clearing first leaves the milliseconds at zero and drops any field of the opening
            // date before the six wheel values are set.
            picked.clear()
            picked.set(value(0), value(1), value(2), value(3), value(4), value(5))
            // A time before the start or after the end is replaced by that bound. For example, a
            // day in the start year that comes before the start date gives back the start.
            onPicked((if (picked.before(from)) from else if (picked.after(to)) to else picked).time)
        }
    }

    /** Puts [title] in the picker's title bar. */
    @JvmStatic
    fun <T> withTitle(picker: PickerDialog<T>, title: String): PickerDialog<T> {
        picker.contentContainer.findViewWithTag<TextView>("title").text = title
        return picker
    }

    /** The bottom dialog: cancel, title and confirm over the wheels side by side. */
    private fun <T> build(picker: PickerDialog<T>, wheels: List<WheelView>, onConfirm: () -> Unit): PickerDialog<T> {
        val context = picker.context
        // The config is set before initViews; it is read below for the title colour and for how
        // many rows each wheel shows.
        picker.config = PickerConfig(1)
        picker.initViews()
        val cancel = TextView(context).apply { setText(R.string.service_cancel); setOnClickListener { picker.dismiss() } }
        // Confirm runs onConfirm first and then dismisses; cancel only dismisses.
        val confirm = TextView(context).apply { setText(R.string.service_confirm); setOnClickListener { onConfirm(); picker.dismiss() } }
        val title = TextView(context).apply { tag = "title"; gravity = Gravity.CENTER; textSize = 18f; setTextColor(picker.config.titleTextColor) }
        // 16 dp in pixels: at a density of 2.0 that is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val bar = LinearLayout(context)
        bar.setPadding(padding, padding, padding, padding)
        bar.addView(cancel)
        // Zero width with weight 1 lets the title fill all the space between cancel and confirm.
        bar.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(confirm)
        val row = LinearLayout(context)
        for (wheel in wheels) {
            // Wheels stop at their ends instead of wrapping around.
            wheel.setCyclic(false)
            wheel.setItemsVisibleCount(picker.config.visibleItemCount)
            // Equal weights share the row's width evenly; a wheel set to GONE takes no share.
            row.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(bar)
        content.addView(row)
        picker.contentContainer.addView(content)
        picker.setupDialog()
        PickerDialogStyles.applyDefaultStyle(picker)
        return picker
    }

    /** The whole numbers from [first] to [last]. */
    private class Numbers(val first: Int, val last: Int) : WheelAdapter<Int> {
        /**
         * The count is inclusive: 1900 to 2100 gives 201 items, and index 124 is 2024.
         */
        override fun getItemsCount() = last - first + 1
        override fun getItem(index: Int) = first + index
    }
}
