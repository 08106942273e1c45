/*
 * Draws one planet row of the real-time astrology card from a drawable resource id and a text. It
 * keeps no state of its own: createBinding inflates without attaching to the parent, and bindItem
 * only sets the Item.
 */
package com.sj.heartlandx.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.CalendarRealtimeAstrologyLineBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable

class CalendarRealtimeAstrologyLineBinder : BindingItemBinder<CalendarRealtimeAstrologyLineBinder.Item, CalendarRealtimeAstrologyLineBinding>() {

    /**
     * iconResId is an Android resource id, so the Item stores a reference to the image rather than
     * the image itself.
     */
    data class Item(

        val iconResId: Int,

        val text: String,

        ) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarRealtimeAstrologyLineBinding {
        val binding = CalendarRealtimeAstrologyLineBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun bindItem(binding: CalendarRealtimeAstrologyLineBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item
    }

}
