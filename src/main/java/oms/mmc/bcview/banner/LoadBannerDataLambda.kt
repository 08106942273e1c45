package oms.mmc.bcview.banner

import android.view.View
import app.http.HttpResult
import app.net.callback.JsonCallback
import com.bumptech.glide.Glide
import config.BCBannerConfig
import mmc.http.MMCHttp
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

private class LoadBannerDataLambda(private val view: BCBannerView, private val config: BCBannerConfig) :
    kotlin.Function1<BCModel?, kotlin.Unit> {

    override fun invoke(model: BCModel?) {
        val data = model?.data
        val trueData = data?.list
        // Stores a copy, so later changes to the model's list do not reach the banner.
        view.bannerList = trueData?.toMutableList() as ArrayList<BCData>?
        val list: ArrayList<BCData>? = view.bannerList
    }
}

/** Asks the ad service for the ads of a page (banner, dialog) and hands the answer on. */
fun fetchAds(pageId: String, onAds: (BCModel?) -> Unit) {
    MMCHttp.get<BCModel>("https://api.service.example/cesuan-ad/ad")
        .params("page_id", pageId)
        .execute(object : JsonCallback<BCModel>(BCModel::class.java) {
            override fun onSuccess(response: HttpResult<BCModel>) = onAds(response.body())
        })
}

/**
 * Keeps the config's page ads in bannerList; the banner shows the first one (its image, its
 * title as description) and hides when there is none.
 */
fun BCBannerView.loadBanner(config: BCBannerConfig) = fetchAds(config.pageId) { model ->
    LoadBannerDataLambda(this, config).invoke(model)
    val ad = bannerList?.firstOrNull()
    visibility = if (ad == null) View.GONE else View.VISIBLE
    contentDescription = ad?.title
    if (ad != null) Glide.with(this).load(ad.img).into(this)
}
