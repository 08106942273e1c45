package com.sj.heartlandx.ui.binder

import app.serial.ActionFunction
import com.drakeet.multitype.MultiTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.e_2
import androidx.compose.animation.core.f1_2
import androidx.compose.foundation.l0_2
import binding.BindingViewHolder
import com.sj.heartlandx.ui.dialog.DialogCallback
import com.sj.heartlandx.ui.fragment.CalendarActionHandler
import ui.binding.CalendarCountdownBinding
import app.tabs2.BindingItemBinder
import itembinder.ItemHolder
import app.adapter.ViewUtils
import java.io.Serializable

/**
 * 倒数日 组件
 */
class CalendarCountdownBinder(val activityOwner: e_2,
    val animationSpec: f1_2,
    val fragment: CalendarActionHandler
): BindingItemBinder(0) {

    /**
     * Events shown in the nested countdown list, one row per CommemorateDetailBinder.Item.
     */
    data class Item(val eventList: MutableList<CommemorateDetailBinder.Item>) : Serializable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = CalendarCountdownBinding.inflate(inflater, parent, false)
        // The nested list's model is built once per created view holder, not on every bind. Its
        // row binder is registered then.
        val model = MultiTypeAdapter().apply {
            register(CommemorateDetailBinder.Item::class.java, CommemorateDetailBinder(l0_2(29, this@CalendarCountdownBinder)))
        }
        binding.setModel(model)
        return binding
    }

    override fun bindItem(holder: BindingViewHolder, data: Any, viewHolder: ItemHolder) {
        val binding: CalendarCountdownBinding = holder as CalendarCountdownBinding
        val item = data as Item
        binding.setItem(item)

        // Listeners are attached on every bind, so each bind points them at the current holder's
        // views.
        ViewUtils.setOnClickAction(ActionFunction(1, this), binding.btnAdd)
        ViewUtils.setOnClickAction(DialogCallback(7, this), binding.btnMore)
    }
}
