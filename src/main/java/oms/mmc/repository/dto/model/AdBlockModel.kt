/*
 * A Gson-mapped data holder: snake_case keys map through SerializedName, and the other keys map by
 * field name. Every property has a default, and the class has a no-argument constructor, so keys
 * missing from the reply keep those defaults; isEnableType, for instance, stays true.
 */
package oms.mmc.repository.dto.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An ad block of a page: its layout, size and margins (dp), title and entries. */
class AdBlockModel : Serializable {
    var id: Int = 0
    var title: String? = null
    var img: String? = null
    var flag: String? = null
    @SerializedName("track_point")
    var trackPoint: String? = null
    @SerializedName("layout_type")
    var layoutType: Int = 0
    var width: Int = 0
    var height: Int = 0
    var top: Int = 0
    var bottom: Int = 0
    var left: Int = 0
    var right: Int = 0
    @SerializedName("title_margin")
    var titleMargin: Int = 0
    @SerializedName("block_vertical_margin")
    var blockVerticalMargin: Int = 0
    @SerializedName("block_horizontal_margin")
    var blockHorizontalMargin: Int = 0
    @SerializedName("is_enable_type")
    var isEnableType: Boolean = true
    @SerializedName("show_title")
    var showTitle: Int = 0
    @SerializedName("ad_list")
    var adList: List<AdContentModel>? = null

    /**
     * Only 1 shows the title; 0 or any other value hides it.
     */
    fun showTitle(): Boolean = showTitle == 1
}
