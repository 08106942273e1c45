/*
 * Binds one astrology tag chip and colours it by its tintType string. createBinding inflates the
 * chip layout, and bindItem casts the holder back to that binding before using it. bindItem then
 * passes the item to the layout and picks a text colour and background tint from the tag type.
 * Each branch sets both values because a recycled holder still has the previous tag's colours.
 * "allMoon" and "newMoon" use the same pair.
 */
package com.sj.heartlandx.ui.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.BindingViewHolder
import com.velviria.app.core.expansion.setBackgroundColorFilter
import ui.binding.CalendarAstrologyTagBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemHolder
import java.io.Serializable

class CalendarAstrologyTagBinder(layoutId: Int = 0): BindingItemBinder<CalendarAstrologyTagBinder.Item, BindingViewHolder>(layoutId) {

    // 标记数据
    data class Item(val text: String?, val tintType: String?): Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return CalendarAstrologyTagBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder, data: Item, viewHolder: ItemHolder): Unit {
        // The cast holds because every holder this binder receives was made by createBinding.
        val binding: CalendarAstrologyTagBinding = holder as CalendarAstrologyTagBinding
        data as Item
        val textView = binding.textView
        binding.setItem(data)
        // The match is exact and case-sensitive, so a differently cased type falls through to the
        // default.
        when(data.tintType) {
            "voidMoon" -> {
                textView.setTextColor(Color.parseColor("#62B2FF"))
                textView.setBackgroundColorFilter(Color.parseColor("#ECF6FF"))
            }
            "planetToConstellation" -> {
                textView.setTextColor(Color.parseColor("#53A97E"))
                textView.setBackgroundColorFilter(Color.parseColor("#DCF4E8"))
            }
            "allMoon" -> {
                textView.setTextColor(Color.parseColor("#FF9C70"))
                textView.setBackgroundColorFilter(Color.parseColor("#FFEDE6"))
            }
            "moonToConstellation" -> {
                textView.setTextColor(Color.parseColor("#9878FF"))
                textView.setBackgroundColorFilter(Color.parseColor("#EFEAFF"))
            }
            "moonPhase" -> {
                textView.setTextColor(Color.parseColor("#F2B671"))
                textView.setBackgroundColorFilter(Color.parseColor("#FFF1E1"))
            }
            "newMoon" -> {
                textView.setTextColor(Color.parseColor("#FF9C70"))
                textView.setBackgroundColorFilter(Color.parseColor("#FFEDE6"))
            }
            else -> {
                textView.setTextColor(Color.parseColor("#35373F"))
                textView.setBackgroundColorFilter(Color.parseColor("#F7F7F9"))
            }
        }
    }
}
