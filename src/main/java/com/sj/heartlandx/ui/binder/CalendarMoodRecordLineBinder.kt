/*
 * Renders one line of a mood record: the score icon, time, text and a row of reason tags.
 * createBinding attaches a tag adapter and a flex layout manager to tagList once per inflated
 * view. bindItem only replaces the Item and makes a root click report that Item through the
 * callback.
 */
package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velviria.app.binding.ui.widget.recyclerview.LinesFlexboxLayoutManager
import ui.binding.CalendarMoodRecordLineBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable
import app.adapter.ViewUtils

internal class CalendarMoodRecordLineBinder(

    private val callback: (Item) -> Unit,

    ) : BindingItemBinder<CalendarMoodRecordLineBinder.Item, CalendarMoodRecordLineBinding>() {

    data class Item(

        val scoreIconUrl: String?,

        val timeText: String,

        val content: String,

        val tags: List<CalendarMoodTagBinder.Item>?,

        ) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarMoodRecordLineBinding {
        val binding = CalendarMoodRecordLineBinding.inflate(inflater, parent, false)

        binding.presenter = MultiTypeAdapter().apply {
            register(CalendarMoodTagBinder.Item::class.java, CalendarMoodTagBinder())
        }

        // maxLines = 1 keeps the tags to a single flex line through LinesFlexboxLayoutManager, and
        // requestLayout asks for a new layout pass so the setting takes effect.
        binding.tagList.layoutManager = LinesFlexboxLayoutManager(parent.context).apply {
            maxLines = 1
            requestLayout()
        }

        return binding
    }

    override fun bindItem(binding: CalendarMoodRecordLineBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item

        ViewUtils.setOnClickAction({
            callback(item)
        }, binding.root)
    }

}
