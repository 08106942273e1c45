package oms.mmc.bcpage.config

import com.lzy.okgo.cache.CacheMode
import oms.mmc.repository.dto.model.AdBlockModel

class BCPageConfig {
    val enabled = true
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
}
