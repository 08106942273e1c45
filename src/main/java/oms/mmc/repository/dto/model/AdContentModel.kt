/*
 * Mapped like AdBlockModel: a missing key keeps its default, so an entry without is_need_login
 * needs no login, and showTitle() is true only for 1.
 */
package oms.mmc.repository.dto.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One entry of an ad block: an image with an optional title, opened when tapped. */
class AdContentModel : Serializable {
    var id: Int = 0
    var title: String? = null
    var img: String? = null
    var content: String? = null
    var width: Int = 0
    var height: Int = 0
    @SerializedName("track_point")
    var trackPoint: String? = null
    @SerializedName("is_need_login")
    var isNeedLogin: Boolean = false
    @SerializedName("show_title")
    var showTitle: Int = 0

    fun showTitle(): Boolean = showTitle == 1
}
