/*
 * Shows one diary entry in the mood calendar. Item wraps nullable DiaryDetailData and turns it
 * into a one-row list of line items, with each reason string becoming a tag item. createBinding
 * gives every inflated view its own MultiTypeAdapter for those line items, and clicks on a line
 * are forwarded to the constructor callback. bindItem stores the Item and routes taps on tvRecord
 * to the same callback with the whole Item. The callback can receive either this Item or a
 * CalendarMoodRecordLineBinder.Item, so it takes Any.
 */
package com.sj.heartlandx.ui.binder

import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sj.heartlandx.bean.DiaryDetailData
import ui.binding.CalendarMoodRecordBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import java.io.Serializable
import app.adapter.ViewUtils

internal class CalendarMoodRecordBinder(

    private val callback: (Any) -> Unit,

) : BindingItemBinder<CalendarMoodRecordBinder.Item, CalendarMoodRecordBinding>() {

    data class Item(

        var diaryDetailData: DiaryDetailData? = null,

        ) : Serializable {

        /**
         * Returns null when no diary data is set, otherwise exactly one line. A missing
         * created_format or content becomes an empty string, but a missing score_icon or
         * reason_format stays null, so tags is null rather than empty. For example, two reason
         * strings give tags of two items.
         */
        fun getRecordList(): List<CalendarMoodRecordLineBinder.Item>? {
            val detailData = diaryDetailData ?: return null

            return listOf(
                CalendarMoodRecordLineBinder.Item(
                    scoreIconUrl = detailData.score_icon,
                    timeText = detailData.created_format ?: "",
                    content = detailData.content ?: "",
                    tags = detailData.reason_format?.map {
                        CalendarMoodTagBinder.Item(it)
                    }
                )
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CalendarMoodRecordBinding {
        val binding = CalendarMoodRecordBinding.inflate(inflater, parent, false)

        // Each inflated view gets its own adapter, and the line binder's click lambda only relays
        // the line Item outward.
        binding.handler = MultiTypeAdapter().apply {
            register(CalendarMoodRecordLineBinder.Item::class.java, CalendarMoodRecordLineBinder(

                callback = { lineItem ->
                    callback(lineItem)
                }

            ))
        }

        return binding
    }

    override fun bindItem(binding: CalendarMoodRecordBinding, item: Item, holder: BindingViewHolder) {
        binding.item = item

        ViewUtils.setOnClickAction({
            callback(item)
        }, binding.tvRecord)
    }

}
