package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxItemDecoration
import com.velviria.app.binding.ui.widget.recyclerview.LinesFlexboxLayoutManager
import com.velviria.app.core.expansion.getDrawableRes
import com.sj.heartlandx.R
import ui.binding.CalendarTodayAstrologyBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable
import app.adapter.ViewUtils

/**
 * Callback takes no arguments and fires only from the star-chart button, not from tag taps.
 */
internal class CalendarTodayAstrologyBinder(

    val callback: () -> Unit,

) : BindingItemBinder<CalendarTodayAstrologyBinder.Item, CalendarTodayAstrologyBinding>() {

    data class Item(

        var tags: List<CalendarAstrologyTagBinder.Item>?,

        ) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarTodayAstrologyBinding {
        val binding = CalendarTodayAstrologyBinding.inflate(inflater, parent, false)

        binding.headerData = MultiTypeAdapter().apply {
            register(CalendarAstrologyTagBinder.Item::class.java, CalendarAstrologyTagBinder())
        }

        // Layout manager and decoration are added once per created binding; adding the decoration
        // in bindItem would stack another one on every rebind.
        binding.recyclerView.run {
            layoutManager = LinesFlexboxLayoutManager(parent.context).apply {
                // No practical line cap here, unlike the maxLines of 1 used for mood record tags.
                maxLines = Int.MAX_VALUE
            }
            addItemDecoration(
                FlexboxItemDecoration(parent.context).apply {
                    setOrientation(3)
                    setDrawable(getDrawableRes(R.drawable.service_shape_item_decoration_8))
                },
            )
        }

        return binding
    }

    override fun bindItem(binding: CalendarTodayAstrologyBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item

        ViewUtils.setOnClickAction({
            callback()
        }, binding.btnStarChart)
    }

}
