package com.sj.heartlandx.bean

import com.sj.heartlandx.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * BenMing
 */
data class SingleConstellationBenMing(
    /**
     * 本命星座
     */
    @SerializedName("constellation")
    val constellation: String?,
    /**
     * 星座id
     */
    @SerializedName("constellation_id")
    val constellationId: String?,
    /**
     * 星座key
     */
    @SerializedName("constellation_key")
    val constellationKey: String?,
    @SerializedName("contains")
    val contains: String?,
    @SerializedName("degree")
    val degree: String?,
    @SerializedName("gong_degree")
    val gongDegree: String?,
    /**
     * 所属宫位id
     */
    @SerializedName("gong_id")
    val gongId: String?,
    /**
     * 所属宫位名称
     */
    @SerializedName("gong_name")
    val gongName: String?,
    /**
     * 吉凶
     */
    @SerializedName("ji_xiong")
    val jiXiong: String?,
    /**
     * 星球
     */
    @SerializedName("planet")
    val planet: String?,
    /**
     * 星球id
     */
    @SerializedName("planet_id")
    val planetId: String?,
    /**
     * 星球key
     */
    @SerializedName("planet_key")
    val planetKey: String?
) : Serializable {
    /**
     * 星球图标，未知的key返回null
     */
    val planetIconRes: Int?
        get() =
            when (planetKey?.lowercase()) {
                "sun" -> R.drawable.app_planet_sun
                "moon" -> R.drawable.app_planet_moon
                "venu" -> R.drawable.app_planet_venu
                "satu" -> R.drawable.app_planet_satu
                "merc" -> R.drawable.app_planet_merc
                "jupi" -> R.drawable.app_planet_jupi
                "mars" -> R.drawable.app_planet_mars
                else -> null
            }
}
