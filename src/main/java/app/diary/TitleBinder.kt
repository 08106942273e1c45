/*
 * Binds a title row by setting its text from the item, with the constructor's viewType passed
 * straight to the base binder.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import ui.binding.DiaryWeekTitleBinding

class TitleBinder(viewType: Int) : BindingItemBinder<TitleBinder.TitleItem, BindingViewHolder>(viewType)  {

data class TitleItem(val title: String)

override fun bindItem(itemBinding: BindingViewHolder, data: TitleItem, holder: ItemViewHolder) {
    val binding = itemBinding as DiaryWeekTitleBinding
    val item = data as TitleItem
    binding.setText(item.title)
    /**
     * The action given for the root is an empty lambda, so tapping a title row runs no code of its
     * own.
     */
    ViewUtils.setOnClickAction({
    }, binding.root)
}

override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
    val binding = DiaryWeekTitleBinding.inflate(inflater, parent, false)
    return binding
}
}
