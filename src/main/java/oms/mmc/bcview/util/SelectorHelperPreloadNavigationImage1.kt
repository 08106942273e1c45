/*
 * Callback that caches the model's list on SelectorHelper. When an image service is present, it
 * asks that service to load both URLs of every item whose img holds exactly two comma-separated
 * entries.
 */
package oms.mmc.bcview.util

import android.app.Activity
import app.image2.ServiceHolder
import oms.mmc.repository.dto.model.BCModel

private class SelectorHelperPreloadNavigationImage1(
    private val activity: Activity
) : (BCModel?) -> Unit {
    override fun invoke(model: BCModel?) {
        SelectorHelper.bcDataCache = model?.data?.list
        val list = model?.data?.list
        if (list != null) {
            list.forEach {
                // An item with an empty or malformed img is skipped on its own, and the rest of
                // the list is still processed.
                if (it.img.isEmpty()) return@forEach
                val imageUrls = it.img.split(",")
                if(imageUrls.isNullOrEmpty() || imageUrls.size != 2) return@forEach
                ServiceHolder.service?.apply {
                    loadGlideImage(this@SelectorHelperPreloadNavigationImage1.activity, imageUrls[0])
                    loadGlideImage(this@SelectorHelperPreloadNavigationImage1.activity, imageUrls[1])
                }
            }
        }
    }
}
