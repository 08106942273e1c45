/*
 * Holds one psychology test record parsed by Gson from snake_case JSON keys; every field is a
 * nullable string, and the class is Java-serializable.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class MyPsychologyTestData(
        @b_2("id")
        val id: String?,
        @b_2("product_id")
        val productId: String?,
        @b_2("product_key")
        val productKey: String?,
        @b_2("product_name")
        val productName: String?,
        @b_2("created_at")
        val createdAt: String?,
        @b_2("web_url")
        val webUrl: String?
) : Serializable
