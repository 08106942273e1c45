/*
 * Sets up a RecyclerView as a wrapping tag list in two separate steps. The flexbox layout manager
 * and its spacing decoration are installed only when the view does not already have a
 * LinesFlexboxLayoutManager. The data then either replaces the items of the existing
 * MultiTypeAdapter or goes into a new adapter with the tag delegate registered.
 */
package com.sj.heartlandx.service.expansion

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.velviria.app.binding.ui.widget.recyclerview.LinesFlexboxLayoutManager
import app.tags.TagItemDelegate
import com.drakeet.multitype.MultiTypeAdapter

object RecyclerViewUtils {

    /**
     * 配置 RecyclerView 为流式布局列表
     */
    fun setupFlexboxList(
        view: RecyclerView?,
        list: ArrayList<Any>,
        divider: Drawable?,
        onItemClick: ((Int, TagItemDelegate.TagItem) -> Unit)? = null
    ) {
        if (view == null || view.context == null) return

        // 1. 设置布局管理器 (只在第一次初始化)
        val layoutManager = view.layoutManager
        // The decoration is added only inside this branch, so repeated calls do not stack one more
        // decoration each time.
        if (layoutManager !is LinesFlexboxLayoutManager) {
            val flexboxLayoutManager = LinesFlexboxLayoutManager( view.context)
            flexboxLayoutManager.maxLines=Int.MAX_VALUE
            flexboxLayoutManager.requestLayout()
            view.layoutManager = flexboxLayoutManager

            // 设置分割线
            val space = FlexboxItemDecoration( view.context)
            space.setOrientation(FlexboxItemDecoration.BOTH)
            if (divider != null) {
                space.setDrawable(divider)
            }
            view.addItemDecoration(space)
        }

        // 2. 设置或更新数据
        var mAdapter = view.adapter as? MultiTypeAdapter

        // When the adapter is reused, only the items change; the onItemClick passed now is not
        // applied, because the delegate keeps the one given when the adapter was created.
        if (mAdapter != null) {
            mAdapter.items = list
            mAdapter.notifyDataSetChanged()
        } else {
            val adapter = MultiTypeAdapter(list, 6)
            adapter.register(TagItemDelegate.TagItem::class.java, TagItemDelegate(onItemClick))
            view.adapter = adapter
        }
    }
}
