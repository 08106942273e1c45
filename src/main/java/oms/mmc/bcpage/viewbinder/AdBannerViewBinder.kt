/*
 * Binds an ad block model to a banner item. It places the title row, then shows either a text
 * title or an image title, or neither. It then sizes the banner and gives it an image adapter over
 * the block's ads, the circle indicator and a click listener, and starts it last. The activity and
 * config fields are read during binding, so callers set them first. Every size and margin taken
 * from the model goes through b_2.m before it reaches the layout params.
 */
package oms.mmc.bcpage.viewbinder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageAdapter
import app.view.ClickDispatcher
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import app.image2.ImageLoader
import app.image2.ServiceHolder
import kotlinx.serialization.json.internal.b_2
import app.viewholder.AdBlockViewHolder
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import app.click.ClickUtils

class AdBannerViewBinder(type: Int) : AdItemViewBinder<AdBlockModel, RecyclerView.ViewHolder>(type) {
    @JvmField
    var activity: FragmentActivity? = null

    @JvmField
    var config: BCPageConfig? = null

    override fun h(): Int {
        return R.layout.item_ad_block_banner
    }

    override fun c(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return super.f(context, group)
    }

    override fun b(
        holder: RecyclerView.ViewHolder,
        `object`: AdBlockModel
    ) {
        val activity = this.activity
        // The holder must be an AdBlockViewHolder; any other type throws ClassCastException at
        // this cast.
        val viewHolder = holder as AdBlockViewHolder
        val adBlock = `object` as AdBlockModel
        val titleLayout = viewHolder.getView<FrameLayout>(R.id.vAdBlockL)
        val titleView = viewHolder.getView<TextView>(R.id.vAdBlockTitle)
        val titleImage = viewHolder.getView<ImageView>(R.id.vAdBlockTitleImage)
        val banner = viewHolder.getView<Banner<AdContentModel, BannerImageAdapter>>(R.id.vAdBanner)
        val indicator = viewHolder.getView<CircleIndicator>(R.id.vAdBannerIndicator)
        // Margins are set only when the title row sits in a LinearLayout; other kinds of params
        // are left unchanged.
        if (titleLayout.layoutParams != null && titleLayout.layoutParams is LinearLayout.LayoutParams) {
            val titleLayoutParams = titleLayout.layoutParams as LinearLayout.LayoutParams
            titleLayoutParams.topMargin = b_2.m(adBlock.top)
            titleLayoutParams.bottomMargin = b_2.m(adBlock.titleMargin)
        }
        // With a title shown, an empty img picks the text title and a non-empty one picks the
        // image title. The other view is hidden, so a recycled holder never shows both.
        if (adBlock.showTitle()) {
            if (TextUtils.isEmpty(adBlock.img)) {
                titleView.visibility = View.VISIBLE
                titleView.text = adBlock.title
                titleView.layoutParams?.width = b_2.m(345)
                titleView.layoutParams?.height = b_2.m(24)
                titleImage.visibility = View.GONE
            } else {
                titleView.visibility = View.GONE
                titleImage.visibility = View.VISIBLE
                titleImage.layoutParams?.width = b_2.m(345)
                titleImage.layoutParams?.height = b_2.m(24)
                // If config or its onTitleClick is null, the tap does nothing.
                ClickUtils.setDebouncedClickListener(titleImage, ClickDispatcher { config?.onTitleClick?.invoke(adBlock) })
                // The image loads only when ServiceHolder.service is non-null; otherwise the view
                // is shown without a new image.
                ServiceHolder.service?.let { ImageLoader.GlideLoader.load(it, activity, adBlock.img, titleImage) }
            }
        } else {
            titleView.visibility = View.GONE
            titleImage.visibility = View.GONE
        }
        // Width and height come from the model, so each block sets its own banner size.
        banner.layoutParams?.width = b_2.m(adBlock.width)
        banner.layoutParams?.height = b_2.m(adBlock.height)
        if (banner.layoutParams != null && banner.layoutParams is LinearLayout.LayoutParams) {
            (banner.layoutParams as LinearLayout.LayoutParams).bottomMargin = b_2.m(adBlock.bottom)
        }
        banner.run {
            addBannerLifecycleObserver(activity)
            // The adapter gets a mutable copy of adList, or null when the block has no list.
            setAdapter(BannerImageAdapter(adBlock.adList?.toMutableList()))

            //小圆点
            indicator.visibility = View.VISIBLE
            setIndicator(indicator, false)
            indicator.indicatorConfig.setNormalColor(0x88ffffff.toInt())
            indicator.indicatorConfig.setSelectedColor(0x88000000.toInt())

            //添加点击监听器
            setOnBannerListener(AdBannerClickListener(adBlock, this@AdBannerViewBinder))

            // start runs last, once the adapter, indicator and listener are all in place.
            start()
        }
    }
}
