/*
 * Pairs a title with a nullable list of description lines, both read from JSON by Gson.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ConstellationFortuneDayYunShiDec(
    @SerializedName("dec")
    val dec: List<String>?,
    @SerializedName("title")
    val title: String?
):Serializable
