/*
 * Binds the header of an ad block. b hands off to bindTitle, which sets the header's top and
 * bottom margins from the block and then shows an image title, a text title with an optional more
 * button, or nothing. Subclasses can override bindTitle, or override isShowMoreBtn to turn on the
 * more button. activity and config are lateinit and must be assigned before the first bind,
 * because the click handlers and the image load read them.
 */
package oms.mmc.bcpage.viewbinder

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.click.ClickUtils
import app.common.CommonUtils
import app.image2.ImageLoader
import app.image2.ServiceHolder
import kotlinx.serialization.json.internal.b_2.m
import app.view.ClickDispatcher
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import app.viewholder.AdBlockViewHolder

abstract class BaseAdBlockTitleViewBinder(layout: Int) : AdItemViewBinder<AdBlockModel,
        AdBlockViewHolder>(layout) {

    lateinit var activity: FragmentActivity
    lateinit var config: BCPageConfig

    override fun b(holder: AdBlockViewHolder, item: AdBlockModel) {
        bindTitle(holder, item)
    }

    override fun h(): Int {
        return R.layout.item_ad_block
    }

    open fun bindTitle(holder: AdBlockViewHolder, item: AdBlockModel) {
        val vAdBlockL = holder.getView<FrameLayout>(R.id.vAdBlockL)
        val vAdBlockTitle = holder.getView<TextView>(R.id.vAdBlockTitle)
        val vAdBlockTitleMore = holder.getView<TextView>(R.id.vAdBlockTitleMore)
        val vAdBlockTitleImage = holder.getView<ImageView>(R.id.vAdBlockTitleImage)
        // The margins are applied only when the header sits in a LinearLayout; with other layout
        // params, the block's top and titleMargin are not used.
        if (vAdBlockL.layoutParams != null && vAdBlockL.layoutParams is LinearLayout.LayoutParams) {
            (vAdBlockL.layoutParams as LinearLayout.LayoutParams).topMargin = m(item.top)
            (vAdBlockL.layoutParams as LinearLayout.LayoutParams).bottomMargin = m(item.titleMargin)
        }

        // Every branch sets the visibility of all three views, so a reused holder carries nothing
        // over from its last block.
        if (item.showTitle()) {
            // TextUtils.isEmpty treats null and "" alike, so a block with img "" and title "Hot"
            // takes the text branch.
            if (!TextUtils.isEmpty(item.img)) {
                vAdBlockTitle.isVisible = false
                vAdBlockTitleMore.isVisible = false
                vAdBlockTitleImage.isVisible = true

                vAdBlockTitleImage.layoutParams?.let { it.width = m(item.width) }
                vAdBlockTitleImage.layoutParams?.let { it.height = m(item.height) }
                // Clicking the title image records "<flag>_click|<title>" and opens the block
                // itself, not one of its entries.
                ClickUtils.setDebouncedClickListener(vAdBlockTitleImage, ClickDispatcher {
                    CommonUtils.trackEvent("${item.flag}_click|${item.title}", item.trackPoint)
                    config.openAdInfo(activity, item, holder.adapterPosition)
                })
                ServiceHolder.service?.let { ImageLoader.GlideLoader.load(it, activity, item.img, vAdBlockTitleImage) }
            } else {
                vAdBlockTitle.isVisible = true
                vAdBlockTitle.text = item.title
                vAdBlockTitle.layoutParams?.let { it.width = m(item.width) }
                vAdBlockTitle.layoutParams?.let { it.height = m(item.height) }

                // The more button is sized like the title and opens the same target as the image
                // title.
                if (isShowMoreBtn()) {
                    vAdBlockTitleMore.isVisible = true
                    vAdBlockTitleMore.layoutParams?.let { it.width = m(item.width) }
                    vAdBlockTitleMore.layoutParams?.let { it.height = m(item.height) }
                    ClickUtils.setDebouncedClickListener(vAdBlockTitleMore, ClickDispatcher {
                        CommonUtils.trackEvent("${item.flag}_click|${item.title}", item.trackPoint)
                        config.openAdInfo(activity, item, holder.adapterPosition)
                    })
                } else {
                    vAdBlockTitleMore.isVisible = false
                }

                vAdBlockTitleImage.isVisible = false
            }
        } else {
            vAdBlockTitle.isVisible = false
            vAdBlockTitleMore.isVisible = false
            vAdBlockTitleImage.isVisible = false
        }
    }

    /**
     * Defaults to false, so the base header never shows the more button.
     */
    open fun isShowMoreBtn(): Boolean {
        return false
    }
}
