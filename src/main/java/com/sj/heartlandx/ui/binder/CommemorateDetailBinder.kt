/*
 * Shows each commemoration-day detail item in a countdown event layout and passes the tapped item
 * to the callback given at construction.
 */
package com.sj.heartlandx.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import app.adapter.ViewUtils

import com.sj.heartlandx.bean.CommemorateDetailData

import app.tabs2.BindingViewHolder

import ui.binding.CalendarCountdownEventBinding

import app.tabs2.BindingItemBinder

/**
 * 纪念日详情
 */
class CommemorateDetailBinder(val onItemClick: (CommemorateDetailBinder.Item) -> Unit) :
    BindingItemBinder<CommemorateDetailBinder.Item, CalendarCountdownEventBinding>(0) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarCountdownEventBinding {
        // Passing false sizes the view against the parent without adding it to the parent.
        return CalendarCountdownEventBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: CalendarCountdownEventBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item

        // The click action is set on every bind, so a reused row reports the item it last showed.
        ViewUtils.setOnClickAction({
            onItemClick(item)
        }, binding.root)
    }

    data class Item(val data: CommemorateDetailData)

}
