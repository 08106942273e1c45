/*
 * Loads the page's blocks in two steps and passes the combined list to handleDataCallback. The
 * first request asks for pageId and suspends until BCDataCallback resumes with the filtered
 * blocks. When isNeedPrivacyData returns true, a second request for page 260 runs with a two-hour
 * cache, and its first block, if any, is inserted at privacyDataIndex.
 */
package oms.mmc.bcpage.viewmodel

import com.lzy.okgo.cache.CacheMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import oms.mmc.repository.dto.model.AdDataModel

suspend fun BaseBCPageViewModel.onLoadData() {
    var rs: List<Any> = suspendCancellableCoroutine { continuation ->
        getConfig().apply {
            // The page's blocks are asked for by its page id; BCDataCallback resumes with the enabled ones
            val pageData =
            BCDataCallback(continuation, this)
            MMCHttp.get<AdDataModel>("https://api.service.example/cesuan-ad/ad")
                .params("page_id", pageId, *booleanArrayOf())
                .params("mmc_appid", "YOUR_APP_ID", *booleanArrayOf(false))
                .execute(AdDataCallback(pageData))
        }
    }
    if (this.getConfig().isNeedPrivacyData.invoke()) {
        val bean: List<Any> = suspendCancellableCoroutine { continuation ->
            getConfig().apply {
                val url = "https://api.service.example" + "/cesuan-ad/ad"
                MMCHttp.get<AdDataModel>(url)
                    .params("page_id", 260, *booleanArrayOf())
                    .params("mmc_appid", "YOUR_APP_ID", *booleanArrayOf(false))
                    .run {
                        // IF_NONE_CACHE_REQUEST serves a cached response stored under this key
                        // when one exists and only goes to the network otherwise.
                        cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                        cacheKey("$url?page_id=260")
                        cacheTime(TimeUnit.HOURS.toMillis(2))
                        execute(AdDataCallback(PrivacyLikeDataCallback(continuation)))
                    }
            }
        }
        if (bean.isNotEmpty()) {
            val newData = ArrayList<Any>()
            newData.addAll(rs)
            // Only bean's first element is inserted. For example, with 4 items in rs and an index
            // of 2, the result has 5 items and the privacy block is third.
            newData.add(getConfig().privacyDataIndex.invoke().toInt(), bean.getOrNull(0) ?: emptyList<Any>())
            rs = newData
        }
    }
    this.handleDataCallback.invoke(rs, Int.MAX_VALUE)
}
