/*
 * Three optional resource blocks; Gson reads them by their SerializedName keys, and kotlinx
 * serialization is also enabled.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class HomeTabResourceData(
    @SerializedName("banner")
    val banner: CommonResourceData?,
    @SerializedName("gdnr")
    val gdnr: CommonResourceData?,
    @SerializedName("gxjd")
    val gxjd: CommonResourceData?
)
