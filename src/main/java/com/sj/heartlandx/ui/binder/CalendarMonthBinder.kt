/*
 * Binds a month card that holds its own day adapter. Tapping a day in the current month clears
 * selected on every day the adapter holds, marks the tapped day and redraws all cells. Every tap,
 * in the month or outside it, is then forwarded to animationSpec. bindItem shows every day, or
 * when collapsed only the row of seven holding the selected day. The toggle flips expanded and
 * rebinds this position so the other view takes effect.
 */
package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.BindingViewHolder
import ui.binding.CalendarMonthBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemHolder
import app.adapter.ViewUtils
import java.io.Serializable

class CalendarMonthBinder(val fragment: (CalendarMonthBinder.Item) -> Unit,
        val animationSpec: (CalendarDayBinder.Item) -> Unit) : BindingItemBinder<CalendarMonthBinder.Item, BindingViewHolder>(0) {

    // 月份 数据
    data class Item(var monthTitle: String, var locationText: String? = null, var weekTitles: MutableList<String>,
                    val allDayList: MutableList<CalendarDayBinder.Item>,
                    var expanded: Boolean = true): Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = CalendarMonthBinding.inflate(inflater, parent, false)
        val model = MultiTypeAdapter().apply {
            // The lambda runs inside apply, so items and notifyItemRangeChanged refer to this day
            // adapter, not to the outer list.
            register(CalendarDayBinder.Item::class.java, CalendarDayBinder { day ->
                // A day outside the current month is forwarded without changing the selection.
                if (day.currentMonth) {
                    items.forEach { (it as? CalendarDayBinder.Item)?.selected = false }
                    day.selected = true
                    // The whole range is redrawn so the previously selected cell loses its
                    // highlight as well.
                    notifyItemRangeChanged(0, items.size)
                }
                animationSpec(day)
            })
        }
        binding.setModel(model)
        return binding
    }

    override fun bindItem(holder: BindingViewHolder, data: Item, viewHolder: ItemHolder) : Unit {
        val binding: CalendarMonthBinding = holder as CalendarMonthBinding
        val item: Item = data as Item
        binding.setItem(item)

        var showItems = if (item.expanded.not()) {
            // 只展示选择日期所在周
            val current: Int = item.allDayList.indexOfFirst { it.selected }.coerceAtLeast(0)
            // Integer division snaps to the row start: selected index 17 gives from 14 and to 21,
            // and a 19-day list clips to 19.
            var from: Int = (current / 7) * 7
            var to: Int = from + 7
            if (to > item.allDayList.size) {
                to = item.allDayList.size
            }
            // For an empty list from is not below size, so the full (empty) list is used.
            if (from >= 0 && from < item.allDayList.size && from < to)
                item.allDayList.subList(from, to) else item.allDayList
        } else {
            item.allDayList
        }
        binding.setDays(showItems)

        ViewUtils.setOnClickAction({ fragment(item) }, binding.tvMonth)
        // tvMonth holds the location line, which stays hidden while the month has none: the
        // month title itself opens the month picker too.
        ViewUtils.setOnClickAction({ fragment(item) }, binding.tvYear)
        ViewUtils.setOnClickAction({
            // expanded lives in the item, so the rebind below reads the new state and the state
            // persists while the item is kept.
            item.expanded = !item.expanded
            adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
        }, binding.tvToggleCalendar)
    }
}
