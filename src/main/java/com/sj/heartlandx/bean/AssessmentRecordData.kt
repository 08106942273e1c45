/*
 * Maps snake_case JSON keys of an assessment record to nullable camelCase properties.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With every parameter defaulted, Kotlin adds a no-argument constructor, which Gson can use.
 */
data class AssessmentRecordData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("product_key")
    val productKey: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("web_url")
    val webUrl : String? = null,
) : Serializable
