package com.sj.heartlandx.bean

import y7.b_2
import java.io.Serializable

/**
 * 天象
 */
data class SingleConstellationTianXiangPan(
    /**
     * 星象列表
     */
    @b_2("ben_ming")
    val benMing: List<SingleConstellationBenMing>?,
    /**
     * 十二宫信息
     */
    @b_2("twelve_gong")
    val twelveGong: List<SingleConstellationTwelveGong>?
) : Serializable
