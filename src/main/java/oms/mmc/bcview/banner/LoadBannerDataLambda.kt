package oms.mmc.bcview.banner

import config.BCBannerConfig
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
