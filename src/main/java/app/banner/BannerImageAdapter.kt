/*
 * Shows a list of AdContentModel items as full-size image pages in a banner. onCreateHolder builds
 * a bare ImageView for each page, and onBindView loads the item's img into that view. Loading
 * happens only when ServiceHolder.service is set.
 */
package app.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import app.image2.ImageLoader
import app.image2.ServiceHolder
import app.viewholder.AdBlockViewHolder
import com.youth.banner.adapter.BannerAdapter
import oms.mmc.repository.dto.model.AdContentModel

class BannerImageAdapter(list: MutableList<AdContentModel>?) :
    BannerAdapter<AdContentModel, AdBlockViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): AdBlockViewHolder {
        val imageView = ImageView(parent.context)

        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return AdBlockViewHolder(imageView)
    }

    override fun onBindView(
        holder: AdBlockViewHolder?,
        data: AdContentModel?,
        position: Int,
        size: Int
    ) {
        // If service is null, nothing is loaded for this page. The as? casts hand the loader null
        // when the context is not an Activity or the view is not an ImageView.
        ServiceHolder.service?.let { service ->
            ImageLoader.GlideLoader.load(
                service,
                holder?.itemView?.context as? Activity,
                data?.img,
                holder?.itemView as? ImageView
            )
        }
    }
}
