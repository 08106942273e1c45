/*
 * Gson-mapped icon, key and value strings, each nullable and bound to the same-named JSON field.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppMineReason(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
): Serializable
