/*
 * A plain settings object; pageId can change after construction, and onAdClick stays null unless
 * set.
 */
package dialogconfig

import oms.mmc.repository.dto.model.BCData

/** What a BCDialog shows: the ad page (page_id) it asks for, and what a tap on its ad does. */
class BCDialogConfig(var pageId: String) {
    var onAdClick: ((BCData) -> Unit)? = null
}
