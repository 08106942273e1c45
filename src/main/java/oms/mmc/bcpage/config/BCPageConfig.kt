package oms.mmc.bcpage.config

import com.lzy.okgo.cache.CacheMode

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
}
