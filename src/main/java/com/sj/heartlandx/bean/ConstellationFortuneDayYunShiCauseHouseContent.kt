/*
 * Holds one daily fortune entry that Gson reads from JSON, with each key mapped one-to-one through
 * SerializedName onto a nullable String field.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Times, day counts and power all stay nullable Strings, so callers must null-check and parse them
 * themselves.
 */
data class ConstellationFortuneDayYunShiCauseHouseContent(
    @SerializedName("cnTitle")
    val cnTitle: String?,
    @SerializedName("enTitle")
    val enTitle: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("planets")
    val planets: String?,
    @SerializedName("power")
    val power: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("ysContent")
    val ysContent: String?,
    @SerializedName("ysSurplusDay")
    val ysSurplusDay: String?,
    @SerializedName("ysTag")
    val ysTag: String?,
    @SerializedName("ysTitle")
    val ysTitle: String?,
    @SerializedName("ysTotalDay")
    val ysTotalDay: String?
):Serializable
