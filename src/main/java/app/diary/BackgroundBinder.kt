/*
 * Binds a background choice to its row layout through setItem and reports taps on the whole row to
 * an optional callback. With a null callback, taps do nothing.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import ui.binding.CommemorateBgBinding

class BackgroundBinder(val callback: ((item: BackgroundItem) -> Unit)?) :
    BindingItemBinder<BackgroundBinder.BackgroundItem, BindingViewHolder>(0) {

data class BackgroundItem(val bgUrl: String?, var selected: Boolean)

override fun  bindItem(itemBinding: BindingViewHolder, data: BackgroundItem, holder: ItemViewHolder) {
    val binding = itemBinding as CommemorateBgBinding
    val item = data as BackgroundItem
    binding.setItem(item)

    /**
     * The listener captures this item, so each tap reports the item the row was last bound to.
     */
    ViewUtils.setOnClickAction({
        callback?.invoke(item)
    }, binding.root)
}

override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
    val binding = CommemorateBgBinding.inflate(inflater, parent, false)
    return binding
}
}
