/*
 * Groups seven named sections that Gson fills from JSON. Every property is nullable, so a key
 * missing from the JSON leaves that property null.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Five sections share the ConstellationFortuneDayYunShiCause type; simple and todayYunShi use
 * their own types.
 */
data class ConstellationPanDayYunShi(
    @SerializedName("cause") val cause: ConstellationFortuneDayYunShiCause?,
    @SerializedName("love") val love: ConstellationFortuneDayYunShiCause?,
    @SerializedName("phase") val phase: ConstellationFortuneDayYunShiCause?,
    @SerializedName("simple") val simple: ConstellationFortuneDayYunShiCauseHouseContent?,
    @SerializedName("todayYunShi") val todayYunShi: ConstellationPanTodayYunShi?,
    @SerializedName("wealth") val wealth: ConstellationFortuneDayYunShiCause?,
    @SerializedName("weather") val weather: ConstellationFortuneDayYunShiCause?,
) : Serializable
