/*
 * Shows a real-time astrology card with a time, an optional location and a list of planet lines.
 * Each inflated view gets its own adapter, stored as the binding's day variable, which renders
 * CalendarRealtimeAstrologyLineBinder items. bindItem only sets the Item on the binding.
 */
package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.CalendarRealtimeAstrologyBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable

internal class CalendarRealtimeAstrologyBinder : BindingItemBinder<CalendarRealtimeAstrologyBinder.Item, CalendarRealtimeAstrologyBinding>() {

    /**
     * locationText may be null while timeText is required, and planetList is fixed once the Item
     * is built.
     */
    data class Item(

        var timeText: String,

        var locationText: String?,

        val planetList: List<CalendarRealtimeAstrologyLineBinder.Item>,

        ) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarRealtimeAstrologyBinding {
        val binding = CalendarRealtimeAstrologyBinding.inflate(inflater, parent, false)

        binding.day = MultiTypeAdapter().apply {
            register(CalendarRealtimeAstrologyLineBinder.Item::class.java, CalendarRealtimeAstrologyLineBinder())
        }

        return binding
    }

    override fun bindItem(binding: CalendarRealtimeAstrologyBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item
    }

}
