/*
 * Binds one day cell and reports a tap by passing that day's Item to animationSpec. Selection is
 * not changed here: CalendarMonthBinder decides what a tap does.
 */
package com.sj.heartlandx.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.BindingViewHolder
import ui.binding.CalendarDayBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemHolder
import app.adapter.ViewUtils
import java.io.Serializable

/**
 * 日期 组件
 */
class CalendarDayBinder(val animationSpec: (CalendarDayBinder.Item) -> Unit): BindingItemBinder<CalendarDayBinder.Item, BindingViewHolder>(0) {

    /**
     * Only selected is mutable, so the month adapter can move the selection in place without
     * copying items.
     */
    data class Item(val date: String, val dayText: String?,
                    val starText: String?,
                    val currentMonth: Boolean,
                    var selected: Boolean = false,
                    val today: Boolean = false,
                    val hasBirthday: Boolean = false,
                    val hasPoint: Boolean = false): Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return CalendarDayBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder, data: Item, viewHolder: ItemHolder) {
        val binding: CalendarDayBinding = holder as CalendarDayBinding
        val item = data as Item
        binding.setItem(item)

        // The whole cell is the click target, and the lambda captures the item bound this time, so
        // a recycled holder reports its current day.
        ViewUtils.setOnClickAction({ animationSpec(item) }, binding.root)
    }
}
