package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 天象
 */
data class SingleConstellationTianXiangPan(
    /**
     * 星象列表
     */
    @SerializedName("ben_ming")
    val benMing: List<SingleConstellationBenMing>?,
    /**
     * 十二宫信息
     */
    @SerializedName("twelve_gong")
    val twelveGong: List<SingleConstellationTwelveGong>?
) : Serializable
