/*
 * A one-argument View callback bound to a banner config, one ad entry and the banner view it
 * belongs to.
 */
package oms.mmc.bcview.banner

import android.view.View
import config.BCBannerConfig
import oms.mmc.repository.dto.model.BCData

private class BannerNextViewLambda(private val config: BCBannerConfig, private val data: BCData, private val view: BCBannerView) :
    kotlin.Function1<View, kotlin.Unit> {

    override fun invoke(it: View) {
        throw NullPointerException()
    }
}
