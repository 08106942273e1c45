package com.sj.heartlandx.bean

import com.sj.heartlandx.R
import y7.b_2
import java.io.Serializable

/**
 * BenMing
 */
data class SingleConstellationBenMing(
    /**
     * 本命星座
     */
    @b_2("constellation")
    val constellation: String?,
    /**
     * 星座id
     */
    @b_2("constellation_id")
    val constellationId: String?,
    /**
     * 星座key
     */
    @b_2("constellation_key")
    val constellationKey: String?,
    @b_2("contains")
    val contains: String?,
    @b_2("degree")
    val degree: String?,
    @b_2("gong_degree")
    val gongDegree: String?,
    /**
     * 所属宫位id
     */
    @b_2("gong_id")
    val gongId: String?,
    /**
     * 所属宫位名称
     */
    @b_2("gong_name")
    val gongName: String?,
    /**
     * 吉凶
     */
    @b_2("ji_xiong")
    val jiXiong: String?,
    /**
     * 星球
     */
    @b_2("planet")
    val planet: String?,
    /**
     * 星球id
     */
    @b_2("planet_id")
    val planetId: String?,
    /**
     * 星球key
     */
    @b_2("planet_key")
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
