package oms.mmc.bcpage.config

import com.lzy.okgo.cache.CacheMode
import android.app.Activity
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

class BCPageConfig {
    val enabled = true
    /** The ad page (page_id) whose blocks the page shows. */
    var pageId: String = ""
    /**
     * OkGo mode: use a cached response when one exists, otherwise hit the network.
     */
    val cacheMode = CacheMode.IF_NONE_CACHE_REQUEST
    /**
     * Fixed to false; nothing here switches privacy data on.
     */
    val isNeedPrivacyData: () -> Boolean = { false }
    val privacyDataIndex: () -> Int = { 0 }
    /** Called when a block's title image is tapped; null when the page sets no handler. */
    var onTitleClick: ((AdBlockModel) -> Unit)? = null

    /** Called when an entry of a block is tapped (with its position); null when the page sets no handler. */
    var onContentClick: ((AdContentModel, Int) -> Unit)? = null

    /** Opens a tapped block title: the page's onTitleClick. */
    fun openAdInfo(activity: Activity, item: AdBlockModel, position: Int) {
        onTitleClick?.invoke(item)
    }

    /** Opens a tapped entry: the page's onContentClick. */
    fun openAdInfo(activity: Activity, item: AdContentModel, position: Int) {
        onContentClick?.invoke(item, position)
    }
}
