/*
 * Holds one resource record decoded from JSON, keyed by snake_case names such as live_app_id. Each
 * property carries both a Gson and a kotlinx.serialization name annotation, so either library maps
 * the same keys to the same camelCase properties. Every value is a nullable String, and the list
 * property nests further records of this same type, so a parsed record can form a tree.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only list has a default, so under default Json settings kotlinx.serialization treats a missing
 * key for any other property as an error. Gson instead leaves absent keys null.
 */
@Serializable
data class CommonResourceData(
    @SerializedName("id")
    @SerialName("id")
    val id: String?,
    @SerializedName("live_app_id")
    @SerialName("live_app_id")
    val liveAppId: String?,
    @SerializedName("min_version")
    @SerialName("min_version")
    val minVersion: String?,
    @SerializedName("max_version")
    @SerialName("max_version")
    val maxVersion: String?,
    @SerializedName("platform")
    @SerialName("platform")
    val platform: String?,
    @SerializedName("title")
    @SerialName("title")
    val title: String?,
    @SerializedName("icon")
    @SerialName("icon")
    val icon: String?,
    @SerializedName("detail_img")
    @SerialName("detail_img")
    val detailImg: String?,
    @SerializedName("tag")
    @SerialName("tag")
    val tag: String?,
    @SerializedName("desc")
    @SerialName("desc")
    val desc: String?,
    @SerializedName("action")
    @SerialName("action")
    val action: String?,
    @SerializedName("status")
    @SerialName("status")
    val status: String?,
    @SerializedName("module")
    @SerialName("module")
    val module: String?,
    @SerializedName("type")
    @SerialName("type")
    val type: String?,
    @SerializedName("p_id")
    @SerialName("p_id")
    val pId: String?,
    @SerializedName("sort")
    @SerialName("sort")
    val sort: String?,
    @SerializedName("extend_info")
    @SerialName("extend_info")
    val extendInfo: String?,
    @SerializedName("created_at")
    @SerialName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    @SerialName("updated_at")
    val updatedAt: String?,
    @SerializedName("deleted_at")
    @SerialName("deleted_at")
    val deletedAt: String?,
    @SerializedName("list")
    @SerialName("list")
    val list: List<CommonResourceData>? = null
)
