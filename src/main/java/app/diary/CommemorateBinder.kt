/*
 * Binds a commemoration entry to its row layout through setItem, even when detail is null, and
 * forwards taps on the row to an optional callback.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import com.sj.heartlandx.bean.CommemorateDetailData
import ui.binding.CommemorateBinding

class CommemorateBinder(val callback: ((item: CommemorateItem) -> Unit)?) :
    BindingItemBinder<CommemorateBinder.CommemorateItem, BindingViewHolder>(0) {

data class CommemorateItem(val detail: CommemorateDetailData?)

override fun  bindItem(itemBinding: BindingViewHolder, data: CommemorateItem, holder: ItemViewHolder) {
    val binding = itemBinding as CommemorateBinding
    val item = data as CommemorateItem
    binding.setItem(item)

    /**
     * A tap passes this same item instance to callback; nothing happens when callback is null.
     */
    ViewUtils.setOnClickAction({
        callback?.invoke(item)
    }, binding.root)
}

override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
    val binding = CommemorateBinding.inflate(inflater, parent, false)
    return binding
}
}
