/*
 * A plain settings object; pageId can change after construction, and onAdClick stays null unless
 * set.
 */
package config

import oms.mmc.repository.dto.model.BCData

/** What a BCBannerView shows: the ad page (page_id) it asks for, and what a tap on an ad does. */
class BCBannerConfig(var pageId: String) {
    var onAdClick: ((BCData) -> Unit)? = null
}
