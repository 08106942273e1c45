/*
 * Bridges the banner library's click callback to the binder's page config, passing along the
 * tapped entry and its position.
 */
package oms.mmc.bcpage.viewbinder

import com.youth.banner.listener.OnBannerListener
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/** A tap on a banner entry of the block opens that entry (the page config's openAdInfo). */
class AdBannerClickListener(private val adBlock: AdBlockModel, private val binder: AdBannerViewBinder) :
    OnBannerListener<AdContentModel> {
    override fun OnBannerClick(data: AdContentModel, position: Int) {
        // When the binder has no activity or no config at tap time, the tap is dropped.
        val activity = binder.activity ?: return
        binder.config?.openAdInfo(activity, data, position)
    }
}
