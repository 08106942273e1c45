/*
 * Displays a single mood reason tag whose only data is its text. createBinding just inflates the
 * layout, and bindItem hands the Item to the binding, so all rendering is left to the layout's
 * data binding. CalendarMoodRecordLineBinder registers this binder for its tag list.
 */
package com.sj.heartlandx.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.BinderCalendarMoodTagBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable

internal class CalendarMoodTagBinder : BindingItemBinder<CalendarMoodTagBinder.Item, BinderCalendarMoodTagBinding>() {

    data class Item(

        val text: String,

        ) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BinderCalendarMoodTagBinding {
        val binding = BinderCalendarMoodTagBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun bindItem(binding: BinderCalendarMoodTagBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item
    }

}
