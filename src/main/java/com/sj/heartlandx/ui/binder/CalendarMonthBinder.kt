package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.core.o1_2
import androidx.compose.animation.core.y0_2
import androidx.compose.foundation.w_2
import binding.BindingViewHolder
import com.sj.heartlandx.ui.dialog.DialogCallback
import com.sj.heartlandx.ui.fragment.CalendarFragment2
import ui.binding.CalendarMonthBinding
import app.tabs2.BindingItemBinder
import itembinder.ItemHolder
import app.adapter.ViewUtils
import java.io.Serializable

class CalendarMonthBinder(val fragment: CalendarFragment2,
        val animationSpec: y0_2) : BindingItemBinder(0) {

    // 月份 数据
    data class Item(var monthTitle: String, var locationText: String? = null, var weekTitles: MutableList<String>,
                    val allDayList: MutableList<CalendarDayBinder.Item>,
                    var expanded: Boolean = true): Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = CalendarMonthBinding.inflate(inflater, parent, false)
        val model = MultiTypeAdapter().apply {
            // The day binder is registered once per month view holder and gets this model.
            register(CalendarDayBinder.Item::class.java, CalendarDayBinder(o1_2(this@CalendarMonthBinder, 22, this)))
        }
        binding.setModel(model)
        return binding
    }

    override fun bindItem(holder: BindingViewHolder, data: Any, viewHolder: ItemHolder) : Unit {
        val binding: CalendarMonthBinding = holder as CalendarMonthBinding
        val item: Item = data as Item
        binding.setItem(item)

        // When collapsed, only the 7-day row holding the selected day is shown. For example,
        // selected index 17 gives from 14 and to 21.
        var showItems = if (item.expanded.not()) {
            // 只展示选择日期所在周
            val current: Int = item.allDayList.indexOfFirst { it.selected }.coerceAtLeast(0)
            var from: Int = (current / 7) * 7
            var to: Int = from + 7
            // Clamp a short final row. For example, with 38 days and selection at 36, the range is
            // 35..38.
            if (to > item.allDayList.size) {
                to = item.allDayList.size
            }
            // An empty day list fails this check and falls back to the whole (empty) list.
            if (from >= 0 && from < item.allDayList.size && from < to)
                // subList is a view backed by allDayList, not a copy.
                item.allDayList.subList(from, to) else item.allDayList
        } else {
            item.allDayList
        }
        binding.setDays(showItems)

        ViewUtils.setOnClickAction(DialogCallback(8, this), binding.tvMonth)
        ViewUtils.setOnClickAction(w_2(item, 17, this), binding.tvToggleCalendar)
    }
}
