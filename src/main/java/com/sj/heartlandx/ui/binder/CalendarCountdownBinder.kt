/*
 * Binds the countdown card. Each holder gets its own MultiTypeAdapter in createBinding, which
 * renders CommemorateDetailBinder items and reports their taps to itemCallback. bindItem only
 * swaps the item, and both the add and the more buttons call the same onClick.
 */
package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.BindingViewHolder
import ui.binding.CalendarCountdownBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemHolder
import app.adapter.ViewUtils
import java.io.Serializable

/**
 * 倒数日 组件
 */
class CalendarCountdownBinder(val onClick: () -> Unit,
    val itemCallback: (CommemorateDetailBinder.Item) -> Unit,
    val fragment: (CommemorateDetailBinder.Item) -> Unit
): BindingItemBinder<CalendarCountdownBinder.Item, BindingViewHolder>(0) {

    data class Item(val eventList: MutableList<CommemorateDetailBinder.Item>) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = CalendarCountdownBinding.inflate(inflater, parent, false)
        // The adapter is built once per holder, so rebinding to another item reuses it with the
        // same registration.
        val model = MultiTypeAdapter().apply {
            register(CommemorateDetailBinder.Item::class.java, CommemorateDetailBinder(itemCallback))
        }
        binding.setModel(model)
        return binding
    }

    override fun bindItem(holder: BindingViewHolder, data: Item, viewHolder: ItemHolder) {
        val binding: CalendarCountdownBinding = holder as CalendarCountdownBinding
        val item = data as Item
        binding.setItem(item)

        // Listeners are set again on every bind, so they always call the current onClick.
        ViewUtils.setOnClickAction({ onClick() }, binding.btnAdd)
        ViewUtils.setOnClickAction({ onClick() }, binding.btnMore)
    }
}
