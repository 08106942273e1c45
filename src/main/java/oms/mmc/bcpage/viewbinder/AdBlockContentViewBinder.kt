/*
 * Binds one entry of an ad block. b sizes the entry container to contentWidth and sizes the image
 * and title from the entry's own width and height. It then loads the image, attaches a debounced
 * click that records an event and opens the entry through the config, and shows or hides the
 * title. The block-level fields are set by the secondary constructor and are lateinit, so they
 * must be assigned before b runs.
 */
package oms.mmc.bcpage.viewbinder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ClickUtils
import app.common.CommonUtils
import app.image2.ImageLoader
import app.image2.ServiceHolder
import kotlinx.serialization.json.internal.b_2.m
import app.view.ClickDispatcher
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import app.viewholder.AdBlockViewHolder

class AdBlockContentViewBinder(layout: Int) : AdItemViewBinder<AdContentModel, AdBlockViewHolder>(layout) {

    lateinit var activity: Activity
    lateinit var config: BCPageConfig
    lateinit var adBlock: AdBlockModel

    /**
     * Applied to the entry container on each bind; the default 0 stays in effect unless the
     * constructor or a caller sets it.
     */
    var contentWidth = 0

    /** The binder of one block's entries, each contentWidth wide. */
    constructor(activity: Activity, config: BCPageConfig, adBlock: AdBlockModel, contentWidth: Int) : this(0) {
        this.activity = activity
        this.config = config
        this.adBlock = adBlock
        this.contentWidth = contentWidth
    }

    override fun b(holder: AdBlockViewHolder, item: AdContentModel) {
        //单个banner
        val vAdBlockContentL = holder.getView<LinearLayout>(R.id.vAdBlockContentL)
        val vAdBlockContentImage = holder.getView<ImageView>(R.id.vAdBlockContentImage)
        val vAdBlockContentText = holder.getView<TextView>(R.id.vAdBlockContentText)
        vAdBlockContentL?.layoutParams?.let { it.width = contentWidth }
        vAdBlockContentImage.layoutParams?.let { it.width = m(item.width) }
        vAdBlockContentImage.layoutParams?.let { it.height = m(item.height) }
        // No image load starts when ServiceHolder.service is null.
        ServiceHolder.service?.let { ImageLoader.GlideLoader.load(it, activity, item.img, vAdBlockContentImage) }

        ClickUtils.setDebouncedClickListener(vAdBlockContentImage, ClickDispatcher {
            //需要登录的内容点击时不处理
            if (!item.isNeedLogin) {
                // The event key uses the block's flag, not the entry's: block flag "home" and
                // entry title "Sale" give "home_click|Sale". adapterPosition is read when the
                // click happens, not when the entry is bound.
                CommonUtils.trackEvent("${adBlock.flag}_click|${item.title}", item.trackPoint)
                config.openAdInfo(activity, item, holder.adapterPosition)
            }
        })

        //样式5时标题宽度跟随图片，showTitle决定是否显示标题
        if (adBlock.layoutType == 5) {
            vAdBlockContentText?.layoutParams?.let { it.width = m(item.width) }
        }
        if (item.showTitle()) {
            vAdBlockContentText.visibility = View.VISIBLE
            vAdBlockContentText.text = item.title
        } else {
            vAdBlockContentText.visibility = View.GONE
        }
    }

    override fun h(): Int {
        return R.layout.item_ad_block_content
    }
}
