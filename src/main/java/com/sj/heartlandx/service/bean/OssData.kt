/*
 * Maps snake_case JSON keys to a resource id, a thumbnail URL and a URL, all nullable.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName

data class OssData(
    @SerializedName("res_id")
    val resId: String?,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("url")
    val url: String?
)
