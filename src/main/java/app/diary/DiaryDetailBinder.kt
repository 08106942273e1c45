/*
 * Binds a diary entry row. It turns the entry's reason list into styled tag chips shown in a
 * flexbox list, shows a shortened copy of the content and reports taps. The more button and the
 * whole row both call onMoreClick, and the first argument tells them apart.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import app.tags.TagItemDelegate
import binding.BindingViewHolder
import com.velviria.app.core.expansion.getDrawableRes
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.service.expansion.RecyclerViewUtils
import kotlinx.serialization.json.internal.b_2
import ui.binding.DiaryDetailBinding

class DiaryDetailBinder(val onMoreClick:((holder: Int, item: Item) -> Unit)?) :
    BindingItemBinder<DiaryDetailBinder.Item, BindingViewHolder>(0) {

    data class Item(val data: DiaryDetailData?=null, val isShowLine:Boolean=false)

    override fun bindItem(itemBinding: BindingViewHolder, data: Item, holder: ItemViewHolder) {
        val binding = itemBinding as DiaryDetailBinding
        val item = data as Item

        val tagDatas: MutableList<TagItemDelegate.TagItem> = mutableListOf<TagItemDelegate.TagItem>()
        /**
         * A null entry or a null reason_format leaves the tag list empty. Each reason becomes one
         * unchecked tag with the same colours, text size 12 and padding.
         */
        item.data?.reason_format?.forEachIndexed{_,it->
            tagDatas.add(TagItemDelegate.TagItem(title = it, isCheck = false, cornerRadiusPx = b_2.m(4),
                normalBgColor = b_2.i(R.color.service_color_dcf4ed),
                normalTextColor = b_2.i(R.color.service_color_50caa4), textSize = 12F,
                width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding = b_2.m(6), rightPadding = b_2.m(6), topPadding = b_2.m(2), bottomPadding = b_2.m(2)
            ))
        }

        RecyclerViewUtils.setupFlexboxList(binding.tagList, ArrayList<Any>(tagDatas),
            getDrawableRes(R.drawable.service_shape_item_decoration_8)
           )
        ViewUtils.setOnClickAction({
            // The more button sends the holder's adapter position as the first argument.
            onMoreClick?.invoke(holder.adapterPosition,item)
        }, binding.moreBtn)

        val diary = item.data
        val diaryContent = diary?.content
        var text = ""
        if(diary != null && diaryContent != null) {
            text = diaryContent
            // Content longer than 100 characters is cut to its first 100 plus an ellipsis, so 150
            // characters become 103. Exactly 100 characters stay whole, and null content shows an
            // empty string.
            if (diaryContent.length > 100) {
                text = diaryContent.substring(0, 100)
                text += "..."
            }
        }
        binding.contentText.text = text

        binding.entry = item
        ViewUtils.setOnClickAction({
            // The row tap sends -1 instead of a position, which separates it from a more-button
            // tap.
            onMoreClick?.invoke(-1,item)
        }, binding.root)
    }

    override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
        val binding = DiaryDetailBinding.inflate(inflater, parent, false)
        return binding
    }
}
