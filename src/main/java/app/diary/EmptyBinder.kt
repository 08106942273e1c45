/*
 * Binds the placeholder row shown when a list is empty. The icon, message and button text come
 * from the item, and a tap anywhere on the row goes to onItemClick.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import ui.binding.DiaryEmptyBinding

class EmptyBinder(val onItemClick:((item: EmptyItem) -> Unit)?) :
    BindingItemBinder<EmptyBinder.EmptyItem, BindingViewHolder>(0) {

/**
 * These defaults are evaluated each time an EmptyItem is built without those arguments, so the
 * strings come from getStringRes at that moment.
 */
data class EmptyItem(val emptyIcon: Int= R.drawable.app_empty_diary,
                        val emptyMsg: String = getStringRes(R.string.app_diary_empty),
                        val btnMsg: String = getStringRes(R.string.service_quxinjian))

override fun bindItem(itemBinding: BindingViewHolder, data: EmptyItem, holder: ItemViewHolder) {
    val binding = itemBinding as DiaryEmptyBinding
    val item = data as EmptyItem
    binding.iconView.setImageResource(item.emptyIcon)
    binding.buttonView.setText(item.btnMsg)
    binding.messageView.setText(item.emptyMsg)
    ViewUtils.setOnClickAction({
        onItemClick?.invoke(item)
    }, binding.root)
}

override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
    val binding = DiaryEmptyBinding.inflate(inflater, parent, false)
    return binding
}
}
