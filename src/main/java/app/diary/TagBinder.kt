/*
 * Binds a mood tag row by showing the tag's value as text. It sets no click handling, and the
 * constructor's viewType is passed straight to the base binder.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import com.sj.heartlandx.bean.DiaryTagMood
import ui.binding.DiaryTagMoodBinding

class TagBinder(viewType: Int) : BindingItemBinder<TagBinder.TagItem, BindingViewHolder>(viewType) {

/**
 * isChecked is not read during binding, and a null tag passes null to setText.
 */
data class TagItem(val tag: DiaryTagMood?, var isChecked: Boolean = false)

override fun bindItem(itemBinding: BindingViewHolder, data: TagItem, holder: ItemViewHolder) {
    val binding = itemBinding as DiaryTagMoodBinding
    val item = data
    binding.tagView.setText(item.tag?.value)
}

override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
    val binding = DiaryTagMoodBinding.inflate(inflater, parent, false)
    return binding
}
}
